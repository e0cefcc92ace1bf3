// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.LogicalTimeAlreadyPassed; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class LogicalTimeAlreadyPassed extends RTIexception {

    public LogicalTimeAlreadyPassed(String message) {
        super(message);
    }

    public LogicalTimeAlreadyPassed(String message, Throwable cause) {
        super(message, cause);
    }
}
