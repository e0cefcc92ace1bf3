// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.NotConnected; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class NotConnected extends RTIexception {

    public NotConnected(String message) {
        super(message);
    }

    public NotConnected(String message, Throwable cause) {
        super(message, cause);
    }
}
