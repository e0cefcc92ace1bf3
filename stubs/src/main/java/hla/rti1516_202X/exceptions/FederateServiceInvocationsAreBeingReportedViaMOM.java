// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class FederateServiceInvocationsAreBeingReportedViaMOM extends RTIexception {

    public FederateServiceInvocationsAreBeingReportedViaMOM(String message) {
        super(message);
    }

    public FederateServiceInvocationsAreBeingReportedViaMOM(String message, Throwable cause) {
        super(message, cause);
    }
}
