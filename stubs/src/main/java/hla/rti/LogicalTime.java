// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.LogicalTime; written from this code's callers.
package hla.rti;

/** A point in federation time, as a federate's own time class implements it. */
public interface LogicalTime {

    void increaseBy(LogicalTimeInterval addend) throws IllegalTimeArithmetic;

    boolean isEqualTo(LogicalTime value);

    boolean isLessThan(LogicalTime value);

    /** Makes this time equal to the value. */
    void setTo(LogicalTime value);

    int encodedLength();

    void encode(byte[] buffer, int offset);
}
