package se.zalvivex.prti1516e.crc;

/**
 * Collects the changes of one second and runs one pass for all of them.
 */
class BatchedCalculator extends TimeCalculator {
    private volatile boolean recalcFlag = false;

    BatchedCalculator(FederationNode node) {
        super(node, "Fixed with flag");
    }

    @Override
    void startCalculation() {
        recalcFlag = true;
    }

    @Override
    void stopCalculation() {
        recalcFlag = false;
    }

    @Override
    protected void passRequested() {
        recalcFlag = true;
    }

    @Override
    protected boolean awaitPass() throws InterruptedException {
        while (!stopped) {
            synchronized (lock) {
                lock.wait(1000L);
            }
            if (recalcFlag && !stopped) {
                recalcFlag = false;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void passSkipped() {
        recalcFlag = true; // later
    }
}
