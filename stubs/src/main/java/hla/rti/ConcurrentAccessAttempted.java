// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.ConcurrentAccessAttempted; written from this code's callers.
package hla.rti;

public final class ConcurrentAccessAttempted extends RTIexception {

    public ConcurrentAccessAttempted(String reason) {
        super(reason);
    }

    public ConcurrentAccessAttempted(String reason, int serial) {
        super(reason, serial);
    }
}
