// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.InvalidOrderingHandle; written from this code's callers.
package hla.rti;

public final class InvalidOrderingHandle extends RTIexception {

    public InvalidOrderingHandle(String reason) {
        super(reason);
    }

    public InvalidOrderingHandle(String reason, int serial) {
        super(reason, serial);
    }
}
