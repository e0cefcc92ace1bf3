// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.SaveInProgress; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class SaveInProgress extends RTIexception {

    public SaveInProgress(String message) {
        super(message);
    }

    public SaveInProgress(String message, Throwable cause) {
        super(message, cause);
    }
}
