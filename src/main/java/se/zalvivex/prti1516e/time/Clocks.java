package se.zalvivex.prti1516e.time;

/**
 * Hands out the clocks of the process.
 */
public final class Clocks {
    private static final NanoTimer systemTimer = System::nanoTime;

    private Clocks() {
    }

    /** The monotonic timer of the JVM. */
    public static NanoTimer nanoTimer() {
        return systemTimer;
    }
}
