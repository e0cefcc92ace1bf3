// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidRangeBound; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidRangeBound extends RTIexception {

    public InvalidRangeBound(String message) {
        super(message);
    }

    public InvalidRangeBound(String message, Throwable cause) {
        super(message, cause);
    }
}
