package se.zalvivex.prti1516e.crc;

import se.zalvivex.prti1516e.util.Clock;

/**
 * Runs a pass a short delay after a change, so that changes arriving together share one pass.
 * While nothing changes, a pass still runs once a second.
 */
class RecalcCalculator extends TimeCalculator {
    private final long delay;
    private long nextPassTime = Long.MAX_VALUE;

    RecalcCalculator(FederationNode node, long delay) {
        super(node, "Delayed");
        this.delay = delay;
    }

    @Override
    void startCalculation() {
        schedule(delay);
    }

    @Override
    void stopCalculation() {
        synchronized (lock) {
            nextPassTime = Long.MAX_VALUE;
        }
    }

    @Override
    protected void passRequested() {
        nextPassTime = Math.min(nextPassTime, Clock.now() + 1);
    }

    private void schedule(long after) {
        synchronized (lock) {
            long time = Clock.now() + after;
            if (time < nextPassTime) {
                nextPassTime = time;
                lock.notifyAll();
            }
        }
    }

    @Override
    protected boolean awaitPass() throws InterruptedException {
        synchronized (lock) {
            while (!stopped) {
                long sleepTime = nextPassTime - Clock.now();
                if (sleepTime <= 0) {
                    nextPassTime = Clock.now() + 1000;
                    return true;
                }
                lock.wait(sleepTime);
            }
            return false;
        }
    }

    @Override
    protected void passSkipped() {
        schedule(2);
    }
}
