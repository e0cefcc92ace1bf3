package se.zalvivex.prti1516e.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the ticks (evokeCallback calls) in progress, process-wide.
 */
public class TickMonitor {
    private final AtomicInteger inProgress = new AtomicInteger();

    public TickMonitor() {
    }

    public void begin() {
        inProgress.incrementAndGet();
    }

    public void end() {
        inProgress.decrementAndGet();
    }
}
