// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.ParameterHandleFactory; written from this code's callers.
package hla.rti1516_202X;

import hla.rti1516_202X.exceptions.CouldNotDecode;
import hla.rti1516_202X.exceptions.RTIinternalError;

/** Decodes ParameterHandles from their encoded form. */
public interface ParameterHandleFactory extends java.io.Serializable {

    ParameterHandle decode(byte[] buffer, int offset) throws CouldNotDecode, RTIinternalError;
}
