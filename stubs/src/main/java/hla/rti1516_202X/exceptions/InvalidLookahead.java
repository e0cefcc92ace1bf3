// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidLookahead; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidLookahead extends RTIexception {

    public InvalidLookahead(String message) {
        super(message);
    }

    public InvalidLookahead(String message, Throwable cause) {
        super(message, cause);
    }
}
