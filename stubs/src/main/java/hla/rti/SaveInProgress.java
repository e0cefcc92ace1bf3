// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.SaveInProgress; written from this code's callers.
package hla.rti;

public final class SaveInProgress extends RTIexception {

    public SaveInProgress(String reason) {
        super(reason);
    }

    public SaveInProgress(String reason, int serial) {
        super(reason, serial);
    }
}
