package se.zalvivex.prti1516e.time;

/**
 * Wall-clock time in microseconds since the epoch. The epoch offset is taken once and the
 * monotonic timer carries it forward, so readings never step backwards and have sub-millisecond
 * resolution.
 */
public final class MicroClock {
    private static final MicroClock instance = new MicroClock();

    private final long originMicros;
    private final long originNanos;

    private MicroClock() {
        originMicros = System.currentTimeMillis() * 1000L;
        originNanos = System.nanoTime();
    }

    public static MicroClock getInstance() {
        return instance;
    }

    public long microTime() {
        return originMicros + (System.nanoTime() - originNanos) / 1000L;
    }
}
