// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.AttributeDivestitureWasNotRequested; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class AttributeDivestitureWasNotRequested extends RTIexception {

    public AttributeDivestitureWasNotRequested(String message) {
        super(message);
    }

    public AttributeDivestitureWasNotRequested(String message, Throwable cause) {
        super(message, cause);
    }
}
