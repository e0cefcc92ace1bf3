// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.FederatesCurrentlyJoined; thrown by se.zalvivex.prti.RTIcontext.
package hla.rti;

public final class FederatesCurrentlyJoined extends RTIexception {

    public FederatesCurrentlyJoined(String reason) {
        super(reason);
    }

    public FederatesCurrentlyJoined(String reason, int serial) {
        super(reason, serial);
    }
}
