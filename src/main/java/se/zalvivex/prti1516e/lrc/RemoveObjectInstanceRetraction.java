package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.LogicalTime;

import se.zalvivex.prti1516e.handles.MessageRetractionHandleImpl;

/**
 * Retraction handle of a timestamp-ordered object instance deletion. Besides the retraction id and
 * the deletion time it names the instance the deletion removes.
 */
class RemoveObjectInstanceRetraction extends MessageRetractionHandleImpl {
    private final Integer instanceId;

    RemoveObjectInstanceRetraction(int retractionId, LogicalTime time, Integer instanceId) {
        super(retractionId, time);
        this.instanceId = instanceId;
    }

    @Override
    public String toString() {
        return super.toString() + " (delete of instance " + instanceId + ")";
    }
}
