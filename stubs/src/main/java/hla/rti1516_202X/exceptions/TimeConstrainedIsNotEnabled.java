// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.TimeConstrainedIsNotEnabled; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class TimeConstrainedIsNotEnabled extends RTIexception {

    public TimeConstrainedIsNotEnabled(String message) {
        super(message);
    }

    public TimeConstrainedIsNotEnabled(String message, Throwable cause) {
        super(message, cause);
    }
}
