// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.RestoreNotInProgress; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class RestoreNotInProgress extends RTIexception {

    public RestoreNotInProgress(String message) {
        super(message);
    }

    public RestoreNotInProgress(String message, Throwable cause) {
        super(message, cause);
    }
}
