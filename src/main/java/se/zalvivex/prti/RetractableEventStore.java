package se.zalvivex.prti;

/** Access to stored retractable events. */
interface RetractableEventStore
{
    void addRetractableEvent(EventRetractionHandle_Impl handle);

    /**
     * Looks up a stored retractable event by its integer id.
     */
    EventRetractionHandle_Impl getRetractableEvent(int id);
}
