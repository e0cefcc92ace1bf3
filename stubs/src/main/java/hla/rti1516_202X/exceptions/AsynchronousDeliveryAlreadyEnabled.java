// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.AsynchronousDeliveryAlreadyEnabled; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class AsynchronousDeliveryAlreadyEnabled extends RTIexception {

    public AsynchronousDeliveryAlreadyEnabled(String message) {
        super(message);
    }

    public AsynchronousDeliveryAlreadyEnabled(String message, Throwable cause) {
        super(message, cause);
    }
}
