// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidObjectClassHandle; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidObjectClassHandle extends RTIexception {

    public InvalidObjectClassHandle(String message) {
        super(message);
    }

    public InvalidObjectClassHandle(String message, Throwable cause) {
        super(message, cause);
    }
}
