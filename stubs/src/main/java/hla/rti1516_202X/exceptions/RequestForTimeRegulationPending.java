// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.RequestForTimeRegulationPending; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class RequestForTimeRegulationPending extends RTIexception {

    public RequestForTimeRegulationPending(String message) {
        super(message);
    }

    public RequestForTimeRegulationPending(String message, Throwable cause) {
        super(message, cause);
    }
}
