// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.AttributeHandleFactory; written from this code's callers.
package hla.rti1516_202X;

import hla.rti1516_202X.exceptions.CouldNotDecode;
import hla.rti1516_202X.exceptions.RTIinternalError;

/** Decodes AttributeHandles from their encoded form. */
public interface AttributeHandleFactory extends java.io.Serializable {

    AttributeHandle decode(byte[] buffer, int offset) throws CouldNotDecode, RTIinternalError;
}
