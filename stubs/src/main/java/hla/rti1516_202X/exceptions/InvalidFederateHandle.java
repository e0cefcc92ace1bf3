// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.InvalidFederateHandle; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class InvalidFederateHandle extends RTIexception {

    public InvalidFederateHandle(String message) {
        super(message);
    }

    public InvalidFederateHandle(String message, Throwable cause) {
        super(message, cause);
    }
}
