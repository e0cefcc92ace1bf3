// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.AttributeAlreadyOwned; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class AttributeAlreadyOwned extends RTIexception {

    public AttributeAlreadyOwned(String message) {
        super(message);
    }

    public AttributeAlreadyOwned(String message, Throwable cause) {
        super(message, cause);
    }
}
