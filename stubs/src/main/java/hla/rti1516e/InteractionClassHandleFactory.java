// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.InteractionClassHandleFactory (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e;

import hla.rti1516e.exceptions.*;

public interface InteractionClassHandleFactory extends java.io.Serializable {
    InteractionClassHandle decode(byte[] buffer, int offset) throws CouldNotDecode, FederateNotExecutionMember, NotConnected, RTIinternalError;
}
