// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.SaveNotInitiated; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class SaveNotInitiated extends RTIexception {

    public SaveNotInitiated(String message) {
        super(message);
    }

    public SaveNotInitiated(String message, Throwable cause) {
        super(message, cause);
    }
}
