// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.ErrorReadingMIM; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class ErrorReadingMIM extends RTIexception {

    public ErrorReadingMIM(String message) {
        super(message);
    }

    public ErrorReadingMIM(String message, Throwable cause) {
        super(message, cause);
    }
}
