// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.CallNotAllowedFromWithinCallback; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class CallNotAllowedFromWithinCallback extends RTIexception {

    public CallNotAllowedFromWithinCallback(String message) {
        super(message);
    }

    public CallNotAllowedFromWithinCallback(String message, Throwable cause) {
        super(message, cause);
    }
}
