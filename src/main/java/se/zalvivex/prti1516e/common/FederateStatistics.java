package se.zalvivex.prti1516e.common;

import java.io.Serializable;

/**
 * The counters an LRC reports for its federate to the CRC now and then. Counters the LRC does not
 * report read as 0.
 */
public class FederateStatistics implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long lastDeclarationsChange;
    private final long lastKnownInstancesChange;
    private final int objectsUpdated;
    private final int interactionsReceived;
    private final int interactionsSent;
    private final int reflectionsReceived;

    /** No report received yet: all counters 0. */
    public FederateStatistics() {
        this(0, 0, 0, 0, 0, 0);
    }

    public FederateStatistics(long lastDeclarationsChange, long lastKnownInstancesChange, int objectsUpdated, int interactionsReceived,
                              int interactionsSent, int reflectionsReceived) {
        this.lastDeclarationsChange = lastDeclarationsChange;
        this.lastKnownInstancesChange = lastKnownInstancesChange;
        this.objectsUpdated = objectsUpdated;
        this.interactionsReceived = interactionsReceived;
        this.interactionsSent = interactionsSent;
        this.reflectionsReceived = reflectionsReceived;
    }

    public int getObjectsReflected() {
        return reflectionsReceived;
    }

    public int getInteractionsReceived() {
        return interactionsReceived;
    }

    public int getObjectsUpdated() {
        return objectsUpdated;
    }

    public int getInteractionsSent() {
        return interactionsSent;
    }

    public long getLastKnownInstancesChange() {
        return lastKnownInstancesChange;
    }

    public long getLastDeclarationsChange() {
        return lastDeclarationsChange;
    }
}
