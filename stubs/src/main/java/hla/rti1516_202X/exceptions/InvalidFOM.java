// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidFOM; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidFOM extends RTIexception {

    public InvalidFOM(String message) {
        super(message);
    }

    public InvalidFOM(String message, Throwable cause) {
        super(message, cause);
    }
}
