// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidObjectInstanceHandle; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidObjectInstanceHandle extends RTIexception {

    public InvalidObjectInstanceHandle(String message) {
        super(message);
    }

    public InvalidObjectInstanceHandle(String message, Throwable cause) {
        super(message, cause);
    }
}
