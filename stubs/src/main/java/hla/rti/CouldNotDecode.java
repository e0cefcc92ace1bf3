// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.CouldNotDecode; written from this code's callers.
package hla.rti;

public final class CouldNotDecode extends RTIexception {

    public CouldNotDecode(String reason) {
        super(reason);
    }

    public CouldNotDecode(String reason, int serial) {
        super(reason, serial);
    }
}
