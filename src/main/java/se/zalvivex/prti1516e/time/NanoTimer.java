package se.zalvivex.prti1516e.time;

/**
 * A monotonic clock with nanosecond resolution, for measuring intervals.
 */
public interface NanoTimer {
    /** Nanoseconds since an arbitrary fixed origin; only differences are meaningful. */
    long nanos();
}
