// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidLogicalTime; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidLogicalTime extends RTIexception {

    public InvalidLogicalTime(String message) {
        super(message);
    }

    public InvalidLogicalTime(String message, Throwable cause) {
        super(message, cause);
    }
}
