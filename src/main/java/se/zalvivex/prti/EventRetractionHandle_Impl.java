package se.zalvivex.prti;

import hla.rti.EventRetractionHandle;
import hla.rti.LogicalTime;

/**
 * The HLA 1.3 retraction handle of a timestamped event: an id unique within the federate and the
 * event's logical time. Two handles with the same id are equal.
 */
public class EventRetractionHandle_Impl implements EventRetractionHandle {

    private final int _id;
    private final LogicalTime _logicalTime;

    public EventRetractionHandle_Impl(int id, LogicalTime logicalTime) {
        _id = id;
        _logicalTime = logicalTime;
    }

    public LogicalTime getLogicalTime() {
        return _logicalTime;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EventRetractionHandle_Impl && ((EventRetractionHandle_Impl) other)._id == _id;
    }

    @Override
    public int hashCode() {
        return _id;
    }

    @Override
    public String toString() {
        return "EventRetractionHandle<" + _id + ", " + _logicalTime + ">";
    }
}
