// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.RTIinternalError; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class RTIinternalError extends RTIexception {

    public RTIinternalError(String message) {
        super(message);
    }

    public RTIinternalError(String message, Throwable cause) {
        super(message, cause);
    }
}
