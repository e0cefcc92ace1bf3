// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.FederationExecutionDoesNotExist; thrown by se.zalvivex.prti.RTIcontext.
package hla.rti;

public final class FederationExecutionDoesNotExist extends RTIexception {

    public FederationExecutionDoesNotExist(String reason) {
        super(reason);
    }

    public FederationExecutionDoesNotExist(String reason, int serial) {
        super(reason, serial);
    }
}
