package se.zalvivex.prti1516e.util;

/**
 * Lets an action happen at most once per interval (nanoseconds). Thread-safe.
 */
public class RateLimiter {
    private final long intervalNanos;
    private long lastAllowed;
    private boolean any = false;

    public RateLimiter(long intervalNanos) {
        this.intervalNanos = intervalNanos;
    }

    /** True if the interval has passed since the last allowed action (or there was none). */
    public synchronized boolean allow() {
        long now = System.nanoTime();
        if (!any || now - lastAllowed >= intervalNanos) {
            any = true;
            lastAllowed = now;
            return true;
        }
        return false;
    }
}
