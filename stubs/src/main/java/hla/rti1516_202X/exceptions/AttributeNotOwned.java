// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.AttributeNotOwned; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class AttributeNotOwned extends RTIexception {

    public AttributeNotOwned(String message) {
        super(message);
    }

    public AttributeNotOwned(String message, Throwable cause) {
        super(message, cause);
    }
}
