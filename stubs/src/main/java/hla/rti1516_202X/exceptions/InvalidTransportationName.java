// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidTransportationName; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidTransportationName extends RTIexception {

    public InvalidTransportationName(String message) {
        super(message);
    }

    public InvalidTransportationName(String message, Throwable cause) {
        super(message, cause);
    }
}
