// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.ErrorReadingFOM; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class ErrorReadingFOM extends RTIexception {

    public ErrorReadingFOM(String message) {
        super(message);
    }

    public ErrorReadingFOM(String message, Throwable cause) {
        super(message, cause);
    }
}
