// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidOrderName; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidOrderName extends RTIexception {

    public InvalidOrderName(String message) {
        super(message);
    }

    public InvalidOrderName(String message, Throwable cause) {
        super(message, cause);
    }
}
