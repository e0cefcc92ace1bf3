// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.FederateNotExecutionMember; written from this code's callers.
package hla.rti;

public final class FederateNotExecutionMember extends RTIexception {

    public FederateNotExecutionMember(String reason) {
        super(reason);
    }

    public FederateNotExecutionMember(String reason, int serial) {
        super(reason, serial);
    }
}
