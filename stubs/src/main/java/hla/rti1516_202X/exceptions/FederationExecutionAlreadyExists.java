// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.FederationExecutionAlreadyExists; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class FederationExecutionAlreadyExists extends RTIexception {

    public FederationExecutionAlreadyExists(String message) {
        super(message);
    }

    public FederationExecutionAlreadyExists(String message, Throwable cause) {
        super(message, cause);
    }
}
