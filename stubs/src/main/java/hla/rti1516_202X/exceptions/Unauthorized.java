// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.Unauthorized; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class Unauthorized extends RTIexception {

    public Unauthorized(String message) {
        super(message);
    }

    public Unauthorized(String message, Throwable cause) {
        super(message, cause);
    }
}
