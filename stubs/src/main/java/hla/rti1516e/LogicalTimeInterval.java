// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.LogicalTimeInterval (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e;

import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;

public interface LogicalTimeInterval<U extends LogicalTimeInterval<U>>
        extends Comparable<U>, java.io.Serializable {
    boolean isZero();

    boolean isEpsilon();

    U subtract(U subtrahend) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;

    int encodedLength();

    void encode(byte[] buffer, int offset) throws CouldNotEncode;
}
