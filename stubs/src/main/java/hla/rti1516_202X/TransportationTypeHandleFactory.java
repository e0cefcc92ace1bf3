// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.TransportationTypeHandleFactory; written from this code's callers.
package hla.rti1516_202X;

import hla.rti1516_202X.exceptions.CouldNotDecode;
import hla.rti1516_202X.exceptions.RTIinternalError;

/** Decodes TransportationTypeHandles and names the two standard transportation types. */
public interface TransportationTypeHandleFactory extends java.io.Serializable {

    TransportationTypeHandle decode(byte[] buffer, int offset) throws CouldNotDecode, RTIinternalError;

    TransportationTypeHandle getHLAdefaultReliable();

    TransportationTypeHandle getHLAdefaultBestEffort();
}
