// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidParameterHandle; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidParameterHandle extends RTIexception {

    public InvalidParameterHandle(String message) {
        super(message);
    }

    public InvalidParameterHandle(String message, Throwable cause) {
        super(message, cause);
    }
}
