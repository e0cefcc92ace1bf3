// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidResignAction; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidResignAction extends RTIexception {

    public InvalidResignAction(String message) {
        super(message);
    }

    public InvalidResignAction(String message, Throwable cause) {
        super(message, cause);
    }
}
