// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.TimeConstrainedAlreadyEnabled; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class TimeConstrainedAlreadyEnabled extends RTIexception {

    public TimeConstrainedAlreadyEnabled(String message) {
        super(message);
    }

    public TimeConstrainedAlreadyEnabled(String message, Throwable cause) {
        super(message, cause);
    }
}
