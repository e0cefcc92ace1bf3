// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidUpdateRateDesignator; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidUpdateRateDesignator extends RTIexception {

    public InvalidUpdateRateDesignator(String message) {
        super(message);
    }

    public InvalidUpdateRateDesignator(String message, Throwable cause) {
        super(message, cause);
    }
}
