// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.FederateUnableToUseTime; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class FederateUnableToUseTime extends RTIexception {

    public FederateUnableToUseTime(String message) {
        super(message);
    }

    public FederateUnableToUseTime(String message, Throwable cause) {
        super(message, cause);
    }
}
