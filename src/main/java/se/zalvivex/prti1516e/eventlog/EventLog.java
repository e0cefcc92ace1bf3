/*
 * Holds the single process-wide, size-capped list of LogEvents. Readers can fetch all events from
 * an absolute position onward, even after older events have been evicted.
 */
package se.zalvivex.prti1516e.eventlog;

import se.zalvivex.prti1516e.collections.ObservableList;
import se.zalvivex.prti1516e.common.LogEvent;

public class EventLog extends ObservableList<LogEvent> {

    /**
     * Capacity can be set with the system property se.zalvivex.prti1516e.maxEventLogSize and defaults
     * to 10,000 events.
     */
    public static final int maxSize = Integer.getInteger("se.zalvivex.prti1516e.maxEventLogSize", 10_000);

    private static EventLog instance = new EventLog();

    public static EventLog getInstance() {
        return instance;
    }

    private EventLog() {
        super(maxSize);
    }

    public LogEvent[] copyEventsFrom(final int fromIndex) {
        synchronized (this) {
            // fromIndex also counts evicted events. With 500 evicted and fromIndex 700, copying
            // starts at list position 200, and a fromIndex older than the oldest kept event starts
            // at 0.
            int from = Math.max(fromIndex - getEvictionCount(), 0);
            LogEvent[] result = new LogEvent[size() - from];
            items.subList(from, size()).toArray(result);
            return result;
        }
    }

    public void add(LogEvent event) {
        super.add(event);
    }
}
