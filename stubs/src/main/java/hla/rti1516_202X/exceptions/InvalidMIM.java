// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidMIM; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidMIM extends RTIexception {

    public InvalidMIM(String message) {
        super(message);
    }

    public InvalidMIM(String message, Throwable cause) {
        super(message, cause);
    }
}
