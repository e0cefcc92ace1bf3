// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.AttributeAlreadyBeingChanged; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class AttributeAlreadyBeingChanged extends RTIexception {

    public AttributeAlreadyBeingChanged(String message) {
        super(message);
    }

    public AttributeAlreadyBeingChanged(String message, Throwable cause) {
        super(message, cause);
    }
}
