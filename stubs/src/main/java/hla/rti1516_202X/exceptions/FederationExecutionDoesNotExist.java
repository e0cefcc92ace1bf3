// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.FederationExecutionDoesNotExist; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class FederationExecutionDoesNotExist extends RTIexception {

    public FederationExecutionDoesNotExist(String message) {
        super(message);
    }

    public FederationExecutionDoesNotExist(String message, Throwable cause) {
        super(message, cause);
    }
}
