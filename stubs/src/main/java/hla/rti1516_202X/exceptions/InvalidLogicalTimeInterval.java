// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidLogicalTimeInterval; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidLogicalTimeInterval extends RTIexception {

    public InvalidLogicalTimeInterval(String message) {
        super(message);
    }

    public InvalidLogicalTimeInterval(String message, Throwable cause) {
        super(message, cause);
    }
}
