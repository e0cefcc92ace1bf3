// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.RestoreInProgress; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class RestoreInProgress extends RTIexception {

    public RestoreInProgress(String message) {
        super(message);
    }

    public RestoreInProgress(String message, Throwable cause) {
        super(message, cause);
    }
}
