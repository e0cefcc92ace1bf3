// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.LogicalTimeInterval; written from this code's callers.
package hla.rti;

/** A distance in federation time, as a federate's own interval class implements it. */
public interface LogicalTimeInterval {

    void setEpsilon();

    boolean isEqualTo(LogicalTimeInterval value);

    int encodedLength();

    void encode(byte[] buffer, int offset);
}
