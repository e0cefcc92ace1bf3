// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidTransportationTypeHandle; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidTransportationTypeHandle extends RTIexception {

    public InvalidTransportationTypeHandle(String message) {
        super(message);
    }

    public InvalidTransportationTypeHandle(String message, Throwable cause) {
        super(message, cause);
    }
}
