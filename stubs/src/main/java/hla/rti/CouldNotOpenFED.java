// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.CouldNotOpenFED; thrown by se.zalvivex.prti.RTIcontext.
package hla.rti;

public final class CouldNotOpenFED extends RTIexception {

    public CouldNotOpenFED(String reason) {
        super(reason);
    }

    public CouldNotOpenFED(String reason, int serial) {
        super(reason, serial);
    }
}
