// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.FederateInternalError; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class FederateInternalError extends RTIexception {

    public FederateInternalError(String message) {
        super(message);
    }

    public FederateInternalError(String message, Throwable cause) {
        super(message, cause);
    }
}
