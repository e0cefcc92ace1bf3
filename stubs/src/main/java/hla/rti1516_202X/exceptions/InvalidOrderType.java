// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidOrderType; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidOrderType extends RTIexception {

    public InvalidOrderType(String message) {
        super(message);
    }

    public InvalidOrderType(String message, Throwable cause) {
        super(message, cause);
    }
}
