// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.ConnectionFailed; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class ConnectionFailed extends RTIexception {

    public ConnectionFailed(String message) {
        super(message);
    }

    public ConnectionFailed(String message, Throwable cause) {
        super(message, cause);
    }
}
