// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.InvalidExtents; written from this code's callers.
package hla.rti;

public final class InvalidExtents extends RTIexception {

    public InvalidExtents(String reason) {
        super(reason);
    }

    public InvalidExtents(String reason, int serial) {
        super(reason, serial);
    }
}
