// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.AttributeAcquisitionWasNotRequested; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class AttributeAcquisitionWasNotRequested extends RTIexception {

    public AttributeAcquisitionWasNotRequested(String message) {
        super(message);
    }

    public AttributeAcquisitionWasNotRequested(String message, Throwable cause) {
        super(message, cause);
    }
}
