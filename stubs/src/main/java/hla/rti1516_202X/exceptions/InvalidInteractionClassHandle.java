// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidInteractionClassHandle; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidInteractionClassHandle extends RTIexception {

    public InvalidInteractionClassHandle(String message) {
        super(message);
    }

    public InvalidInteractionClassHandle(String message, Throwable cause) {
        super(message, cause);
    }
}
