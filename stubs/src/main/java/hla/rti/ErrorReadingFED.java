// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.ErrorReadingFED; thrown by se.zalvivex.prti.RTIcontext.
package hla.rti;

public final class ErrorReadingFED extends RTIexception {

    public ErrorReadingFED(String reason) {
        super(reason);
    }

    public ErrorReadingFED(String reason, int serial) {
        super(reason, serial);
    }
}
