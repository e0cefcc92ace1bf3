// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.MessageRetractionReturn; written from this code's callers.
package hla.rti1516_202X;

/** The answer of a timestamped service: whether a retraction handle was issued, and the handle. */
public final class MessageRetractionReturn implements java.io.Serializable {

    public final boolean retractionHandleIsValid;
    public final MessageRetractionHandle handle;

    public MessageRetractionReturn(boolean retractionHandleIsValid, MessageRetractionHandle handle) {
        this.retractionHandleIsValid = retractionHandleIsValid;
        this.handle = handle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageRetractionReturn)) {
            return false;
        }
        MessageRetractionReturn that = (MessageRetractionReturn) other;
        return java.util.Objects.equals(retractionHandleIsValid, that.retractionHandleIsValid) && java.util.Objects.equals(handle, that.handle);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(retractionHandleIsValid, handle);
    }

    @Override
    public String toString() {
        return "MessageRetractionReturn[" + "retractionHandleIsValid=" + retractionHandleIsValid + ", " + "handle=" + handle + "]";
    }
}
