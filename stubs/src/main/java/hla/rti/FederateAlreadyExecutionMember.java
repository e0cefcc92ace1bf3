// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.FederateAlreadyExecutionMember; thrown by se.zalvivex.prti.RTIcontext.
package hla.rti;

public final class FederateAlreadyExecutionMember extends RTIexception {

    public FederateAlreadyExecutionMember(String reason) {
        super(reason);
    }

    public FederateAlreadyExecutionMember(String reason, int serial) {
        super(reason, serial);
    }
}
