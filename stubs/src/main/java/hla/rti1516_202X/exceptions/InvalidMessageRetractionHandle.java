// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidMessageRetractionHandle; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidMessageRetractionHandle extends RTIexception {

    public InvalidMessageRetractionHandle(String message) {
        super(message);
    }

    public InvalidMessageRetractionHandle(String message, Throwable cause) {
        super(message, cause);
    }
}
