// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.MessageRetractionReturn (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e;

public final class MessageRetractionReturn implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    public final boolean retractionHandleIsValid;
    public final MessageRetractionHandle handle;

    public MessageRetractionReturn(boolean retractionHandleIsValid, MessageRetractionHandle handle) {
        this.retractionHandleIsValid = retractionHandleIsValid;
        this.handle = handle;
    }
}
