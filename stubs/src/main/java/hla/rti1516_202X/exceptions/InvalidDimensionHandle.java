// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidDimensionHandle; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidDimensionHandle extends RTIexception {

    public InvalidDimensionHandle(String message) {
        super(message);
    }

    public InvalidDimensionHandle(String message, Throwable cause) {
        super(message, cause);
    }
}
