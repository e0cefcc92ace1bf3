package se.zalvivex.prti1516e.crc;

import se.zalvivex.prti1516e.util.Clock;

/**
 * Runs the GALT passes of one federation on its own daemon thread. Subclasses decide when a pass
 * is due. A pass that is skipped because messages are in transit is retried; if passes keep being
 * skipped past the watchdog timeout, the tracking is assumed broken and cleared.
 */
abstract class TimeCalculator {
    protected final FederationNode node;
    protected final Object lock = new Object();
    protected volatile boolean stopped = false;
    private final Thread thread;
    private final long watchdogTimeout = Long.getLong("se.zalvivex.prti1516e.galtWatchdogTimeout", 2 * 60 * 1000);
    private int trackingChecks = 0;
    private volatile long lastRecalcTime = Clock.now();

    TimeCalculator(FederationNode node, String kind) {
        this.node = node;
        thread = new Thread("prti1516e: " + node.getFederationName() + " Time calculator thread [" + kind + "]") {
            @Override
            public void run() {
                runPasses();
            }
        };
        thread.setDaemon(true);
    }

    void start() {
        lastRecalcTime = Clock.now();
        thread.start();
    }

    /** Stops the thread and waits for it to end. */
    void shutdown() {
        stopped = true;
        while (thread.isAlive()) {
            synchronized (lock) {
                lock.notifyAll();
            }
            try {
                thread.join(200L);
            } catch (InterruptedException e) {
            }
        }
    }

    long getMillisSinceLastRecalc() {
        return Clock.now() - lastRecalcTime;
    }

    /** Something that affects GALT has changed. */
    abstract void startCalculation();

    /** Drops a pass that is due but has not run yet. */
    abstract void stopCalculation();

    /** Forces a pass now, forgetting the messages in transit. */
    void recalculate() {
        node.clearTrackedMessages();
        synchronized (lock) {
            passRequested();
            lock.notifyAll();
        }
    }

    /** Marks a pass as due; called with lock held. */
    protected abstract void passRequested();

    /**
     * Waits until a pass is due.
     *
     * @return false when the calculator was stopped
     */
    protected abstract boolean awaitPass() throws InterruptedException;

    /** A pass was skipped for messages in transit; called without lock. */
    protected abstract void passSkipped();

    private void runPasses() {
        while (!stopped) {
            try {
                if (!awaitPass() || stopped) {
                    return;
                }
                calculate();
            } catch (Exception e) {
                // Keep the thread running
                e.printStackTrace();
            }
        }
    }

    private void calculate() {
        long now = Clock.now();
        if (node.sendNewGalts()) {
            trackingChecks = 0;
            lastRecalcTime = Clock.now();
        } else if ((trackingChecks++ > 50) && ((now - lastRecalcTime) > watchdogTimeout)) {
            CrcController.getLogger().info(node.getFederationName(), "RTIexec",
                    "Probable error in message tracking. Compensating.", "", "");
            node.clearTrackedMessages();
        } else {
            passSkipped();
        }
    }
}
