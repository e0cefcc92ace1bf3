// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidRegionContext; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidRegionContext extends RTIexception {

    public InvalidRegionContext(String message) {
        super(message);
    }

    public InvalidRegionContext(String message, Throwable cause) {
        super(message, cause);
    }
}
