// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.LogicalTimeInterval; written from this code's callers.
package hla.rti1516_202X;

import hla.rti1516_202X.exceptions.CouldNotEncode;
import hla.rti1516_202X.exceptions.IllegalTimeArithmetic;
import hla.rti1516_202X.exceptions.InvalidLogicalTimeInterval;

/** A distance between two logical times. */
public interface LogicalTimeInterval<U extends LogicalTimeInterval<U>> extends Comparable<U>, java.io.Serializable {

    boolean isZero();

    boolean isEpsilon();

    U add(U addend) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;

    U subtract(U subtrahend) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;

    int encodedLength();

    void encode(byte[] buffer, int offset) throws CouldNotEncode;
}
