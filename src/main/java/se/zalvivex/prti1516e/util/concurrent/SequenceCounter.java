package se.zalvivex.prti1516e.util.concurrent;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread-safe counter handing out 1, 2, 3, ...
 */
public class SequenceCounter {
    private final AtomicInteger last = new AtomicInteger();

    public SequenceCounter() {
    }

    public int next() {
        return last.incrementAndGet();
    }
}
