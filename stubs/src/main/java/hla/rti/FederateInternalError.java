// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.FederateInternalError; thrown by a federate's callbacks (AmbassadorHolder passes it on).
package hla.rti;

public final class FederateInternalError extends RTIexception {

    public FederateInternalError(String reason) {
        super(reason);
    }

    public FederateInternalError(String reason, int serial) {
        super(reason, serial);
    }
}
