// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.AttributeNotPublished; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class AttributeNotPublished extends RTIexception {

    public AttributeNotPublished(String message) {
        super(message);
    }

    public AttributeNotPublished(String message, Throwable cause) {
        super(message, cause);
    }
}
