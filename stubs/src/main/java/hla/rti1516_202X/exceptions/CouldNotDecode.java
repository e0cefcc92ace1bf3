// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.CouldNotDecode; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class CouldNotDecode extends RTIexception {

    public CouldNotDecode(String message) {
        super(message);
    }

    public CouldNotDecode(String message, Throwable cause) {
        super(message, cause);
    }
}
