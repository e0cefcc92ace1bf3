// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.InvalidResignAction; thrown by se.zalvivex.prti.RTIcontext.
package hla.rti;

public final class InvalidResignAction extends RTIexception {

    public InvalidResignAction(String reason) {
        super(reason);
    }

    public InvalidResignAction(String reason, int serial) {
        super(reason, serial);
    }
}
