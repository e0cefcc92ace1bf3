// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidRegion; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidRegion extends RTIexception {

    public InvalidRegion(String message) {
        super(message);
    }

    public InvalidRegion(String message, Throwable cause) {
        super(message, cause);
    }
}
