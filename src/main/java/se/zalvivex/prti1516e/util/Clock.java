package se.zalvivex.prti1516e.util;

import java.util.concurrent.TimeUnit;

/**
 * Time of day in milliseconds. now() never goes backwards, even when the system clock is set back:
 * it follows System.currentTimeMillis() from the start of the program and advances with
 * System.nanoTime() afterwards.
 */
public class Clock {
    private static final long startMillis = System.currentTimeMillis();
    private static final long startNanos = System.nanoTime();

    private Clock() {
    }

    /**
     * Milliseconds since 1970, monotonic.
     */
    public static long now() {
        return startMillis + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
    }

    public static long nowMillis() {
        return now();
    }

    public static long currentTimeMillis() {
        return now();
    }

    public static long currentTime() {
        return now();
    }
}
