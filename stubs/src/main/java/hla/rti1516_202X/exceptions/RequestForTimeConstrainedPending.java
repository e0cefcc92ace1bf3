// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.RequestForTimeConstrainedPending; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class RequestForTimeConstrainedPending extends RTIexception {

    public RequestForTimeConstrainedPending(String message) {
        super(message);
    }

    public RequestForTimeConstrainedPending(String message, Throwable cause) {
        super(message, cause);
    }
}
