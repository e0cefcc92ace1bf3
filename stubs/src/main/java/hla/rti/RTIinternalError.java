// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.RTIinternalError; written from this code's callers.
package hla.rti;

public final class RTIinternalError extends RTIexception {

    public RTIinternalError(String reason) {
        super(reason);
    }

    public RTIinternalError(String reason, int serial) {
        super(reason, serial);
    }
}
