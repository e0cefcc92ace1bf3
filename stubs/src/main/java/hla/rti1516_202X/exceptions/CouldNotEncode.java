// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.CouldNotEncode; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class CouldNotEncode extends RTIexception {

    public CouldNotEncode(String message) {
        super(message);
    }

    public CouldNotEncode(String message, Throwable cause) {
        super(message, cause);
    }
}
