// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.AttributeAlreadyBeingDivested; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class AttributeAlreadyBeingDivested extends RTIexception {

    public AttributeAlreadyBeingDivested(String message) {
        super(message);
    }

    public AttributeAlreadyBeingDivested(String message, Throwable cause) {
        super(message, cause);
    }
}
