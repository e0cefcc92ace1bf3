package se.zalvivex.prti1516e.common;

import java.io.Serializable;

/**
 * The counters an LRC reports for its federate to the CRC now and then. Counters the LRC does not
 * report read as 0.
 */
public class FederateStatistics implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long bytesSent;
    private final long bytesReceived;
    private final int objectsDeleted;
    private final int interactionsReceived;
    private final int callbacks;
    private final int reflectionsReceived;

    /** No report received yet: all counters 0. */
    public FederateStatistics() {
        this(0, 0, 0, 0, 0, 0);
    }

    public FederateStatistics(long bytesSent, long bytesReceived, int objectsDeleted, int interactionsReceived,
                              int callbacks, int reflectionsReceived) {
        this.bytesSent = bytesSent;
        this.bytesReceived = bytesReceived;
        this.objectsDeleted = objectsDeleted;
        this.interactionsReceived = interactionsReceived;
        this.callbacks = callbacks;
        this.reflectionsReceived = reflectionsReceived;
    }

    public long getBytesSent() {
        return bytesSent;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public int getObjectsDeleted() {
        return objectsDeleted;
    }

    public int getCallbacks() {
        return callbacks;
    }

    public int getObjectsReflected() {
        return reflectionsReceived;
    }

    public int getInteractionsReceived() {
        return interactionsReceived;
    }

    /** Not reported by the LRC. */
    public int getObjectsUpdated() {
        return 0;
    }

    /** Not reported by the LRC. */
    public int getInteractionsSent() {
        return 0;
    }

    /** Not reported by the LRC. */
    public long getLastKnownInstancesChange() {
        return 0;
    }

    /** Not reported by the LRC. */
    public long getLastDeclarationsChange() {
        return 0;
    }
}
