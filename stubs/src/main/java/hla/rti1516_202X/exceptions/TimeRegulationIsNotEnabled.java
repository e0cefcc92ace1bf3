// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.TimeRegulationIsNotEnabled; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class TimeRegulationIsNotEnabled extends RTIexception {

    public TimeRegulationIsNotEnabled(String message) {
        super(message);
    }

    public TimeRegulationIsNotEnabled(String message, Throwable cause) {
        super(message, cause);
    }
}
