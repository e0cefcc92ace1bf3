// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.RestoreInProgress; written from this code's callers.
package hla.rti;

public final class RestoreInProgress extends RTIexception {

    public RestoreInProgress(String reason) {
        super(reason);
    }

    public RestoreInProgress(String reason, int serial) {
        super(reason, serial);
    }
}
