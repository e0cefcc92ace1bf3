// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.TimeRegulationAlreadyEnabled; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class TimeRegulationAlreadyEnabled extends RTIexception {

    public TimeRegulationAlreadyEnabled(String message) {
        super(message);
    }

    public TimeRegulationAlreadyEnabled(String message, Throwable cause) {
        super(message, cause);
    }
}
