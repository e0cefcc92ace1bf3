// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.AttributeNotDefined; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class AttributeNotDefined extends RTIexception {

    public AttributeNotDefined(String message) {
        super(message);
    }

    public AttributeNotDefined(String message, Throwable cause) {
        super(message, cause);
    }
}
