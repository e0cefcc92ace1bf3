// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.FederationExecutionAlreadyExists; thrown by se.zalvivex.prti.RTIcontext.
package hla.rti;

public final class FederationExecutionAlreadyExists extends RTIexception {

    public FederationExecutionAlreadyExists(String reason) {
        super(reason);
    }

    public FederationExecutionAlreadyExists(String reason, int serial) {
        super(reason, serial);
    }
}
