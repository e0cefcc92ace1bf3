// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.RTIexception; written from this code's callers.
package hla.rti;

/** Superclass of every exception of the HLA 1.3 API; may carry a serial number naming where it was raised. */
public class RTIexception extends Exception {

    private final int serial;

    public RTIexception(String reason) {
        this(reason, 0);
    }

    public RTIexception(String reason, int serial) {
        super(reason);
        this.serial = serial;
    }

    /** The serial number given at construction, 0 if none. */
    public int getSerial() {
        return serial;
    }
}
