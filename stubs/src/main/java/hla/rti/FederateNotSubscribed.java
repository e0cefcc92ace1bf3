// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.FederateNotSubscribed; written from this code's callers.
package hla.rti;

public final class FederateNotSubscribed extends RTIexception {

    public FederateNotSubscribed(String reason) {
        super(reason);
    }

    public FederateNotSubscribed(String reason, int serial) {
        super(reason, serial);
    }
}
