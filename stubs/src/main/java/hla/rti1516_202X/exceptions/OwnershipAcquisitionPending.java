// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.OwnershipAcquisitionPending; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class OwnershipAcquisitionPending extends RTIexception {

    public OwnershipAcquisitionPending(String message) {
        super(message);
    }

    public OwnershipAcquisitionPending(String message, Throwable cause) {
        super(message, cause);
    }
}
