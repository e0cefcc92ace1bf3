package se.zalvivex.prti1516e.crc;

/**
 * Runs a pass at a fixed rate, every 2 ms, whether anything changed or not.
 */
class ThrottledCalculator extends TimeCalculator {
    ThrottledCalculator(FederationNode node) {
        super(node, "Fixed rate");
    }

    @Override
    void startCalculation() {
    }

    @Override
    void stopCalculation() {
    }

    @Override
    protected void passRequested() {
    }

    @Override
    protected boolean awaitPass() throws InterruptedException {
        synchronized (lock) {
            lock.wait(2);
        }
        return !stopped;
    }

    @Override
    protected void passSkipped() {
    }
}
