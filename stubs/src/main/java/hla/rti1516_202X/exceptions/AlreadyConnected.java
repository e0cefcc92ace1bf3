// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.AlreadyConnected; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class AlreadyConnected extends RTIexception {

    public AlreadyConnected(String message) {
        super(message);
    }

    public AlreadyConnected(String message, Throwable cause) {
        super(message, cause);
    }
}
