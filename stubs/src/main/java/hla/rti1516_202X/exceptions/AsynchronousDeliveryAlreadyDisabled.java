// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.AsynchronousDeliveryAlreadyDisabled; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class AsynchronousDeliveryAlreadyDisabled extends RTIexception {

    public AsynchronousDeliveryAlreadyDisabled(String message) {
        super(message);
    }

    public AsynchronousDeliveryAlreadyDisabled(String message, Throwable cause) {
        super(message, cause);
    }
}
