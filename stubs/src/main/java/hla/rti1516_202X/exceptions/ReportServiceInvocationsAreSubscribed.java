// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.ReportServiceInvocationsAreSubscribed; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class ReportServiceInvocationsAreSubscribed extends RTIexception {

    public ReportServiceInvocationsAreSubscribed(String message) {
        super(message);
    }

    public ReportServiceInvocationsAreSubscribed(String message, Throwable cause) {
        super(message, cause);
    }
}
