// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.NoAcquisitionPending; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class NoAcquisitionPending extends RTIexception {

    public NoAcquisitionPending(String message) {
        super(message);
    }

    public NoAcquisitionPending(String message, Throwable cause) {
        super(message, cause);
    }
}
