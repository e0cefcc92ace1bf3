// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.LogicalTime (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e;

import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;

public interface LogicalTime<T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>>
        extends Comparable<T>, java.io.Serializable {
    boolean isInitial();

    boolean isFinal();

    T add(U val) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;

    T subtract(U val) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;

    U distance(T val) throws InvalidLogicalTime;

    int encodedLength();

    void encode(byte[] buffer, int offset) throws CouldNotEncode;
}
