// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidAttributeHandle; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidAttributeHandle extends RTIexception {

    public InvalidAttributeHandle(String message) {
        super(message);
    }

    public InvalidAttributeHandle(String message, Throwable cause) {
        super(message, cause);
    }
}
