package se.zalvivex.prti1516e.util;

import hla.rti1516e.LogicalTime;

/**
 * Helpers for logical times.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * The earlier of two times; a null time counts as later than any other.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static LogicalTime min(LogicalTime a, LogicalTime b) {
        if (a == null) return b;
        if (b == null) return a;
        return a.compareTo(b) <= 0 ? a : b;
    }
}
