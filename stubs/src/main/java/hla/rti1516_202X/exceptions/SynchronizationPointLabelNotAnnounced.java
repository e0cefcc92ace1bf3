// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.exceptions.SynchronizationPointLabelNotAnnounced; written from this code's callers.
package hla.rti1516_202X.exceptions;

public final class SynchronizationPointLabelNotAnnounced extends RTIexception {

    public SynchronizationPointLabelNotAnnounced(String message) {
        super(message);
    }

    public SynchronizationPointLabelNotAnnounced(String message, Throwable cause) {
        super(message, cause);
    }
}
