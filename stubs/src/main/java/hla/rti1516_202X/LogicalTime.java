// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.LogicalTime; written from this code's callers.
package hla.rti1516_202X;

import hla.rti1516_202X.exceptions.CouldNotEncode;
import hla.rti1516_202X.exceptions.IllegalTimeArithmetic;

/** A point on the federation's time axis. */
public interface LogicalTime<T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>>
    extends Comparable<T>, java.io.Serializable {

    boolean isInitial();

    boolean isFinal();

    T add(U addend) throws IllegalTimeArithmetic;

    T subtract(U subtrahend) throws IllegalTimeArithmetic;

    U distance(T subtrahend);

    int encodedLength();

    void encode(byte[] buffer, int offset) throws CouldNotEncode;
}
