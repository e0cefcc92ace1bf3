// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.SaveNotInProgress; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class SaveNotInProgress extends RTIexception {

    public SaveNotInProgress(String message) {
        super(message);
    }

    public SaveNotInProgress(String message, Throwable cause) {
        super(message, cause);
    }
}
