// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidCredentials; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidCredentials extends RTIexception {

    public InvalidCredentials(String message) {
        super(message);
    }

    public InvalidCredentials(String message, Throwable cause) {
        super(message, cause);
    }
}
