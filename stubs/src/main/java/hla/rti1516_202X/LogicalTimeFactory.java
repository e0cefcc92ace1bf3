// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.LogicalTimeFactory; written from this code's callers.
package hla.rti1516_202X;

import hla.rti1516_202X.exceptions.CouldNotDecode;

/** Decodes the times and intervals of one time implementation, known by its name. */
public interface LogicalTimeFactory<T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>>
    extends java.io.Serializable {

    T decodeTime(byte[] buffer, int offset) throws CouldNotDecode;

    U decodeInterval(byte[] buffer, int offset) throws CouldNotDecode;

    /** The name of the time implementation, e.g. as given to createFederationExecution. */
    String getName();
}
