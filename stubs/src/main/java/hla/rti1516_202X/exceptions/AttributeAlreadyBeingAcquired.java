// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.AttributeAlreadyBeingAcquired; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class AttributeAlreadyBeingAcquired extends RTIexception {

    public AttributeAlreadyBeingAcquired(String message) {
        super(message);
    }

    public AttributeAlreadyBeingAcquired(String message, Throwable cause) {
        super(message, cause);
    }
}
