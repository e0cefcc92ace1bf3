package se.zalvivex.prti1516e.util;

/**
 * Monotonic milliseconds for time-outs and delays (not a time of day).
 */
public class TimeSource {

    private TimeSource() {
    }

    public static long milliTime() {
        return System.nanoTime() / 1_000_000L;
    }
}
