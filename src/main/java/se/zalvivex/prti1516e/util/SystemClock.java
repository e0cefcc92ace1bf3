package se.zalvivex.prti1516e.util;

/**
 * The wall clock, as the system reports it.
 */
public class SystemClock {

    private SystemClock() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
