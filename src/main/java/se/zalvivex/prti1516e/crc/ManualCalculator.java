package se.zalvivex.prti1516e.crc;

/**
 * Runs a pass only when the operator asks for one (RECALC); changes alone start none.
 */
class ManualCalculator extends TimeCalculator {
    private boolean pending = false;

    ManualCalculator(FederationNode node) {
        super(node, "Manual");
    }

    @Override
    void startCalculation() {
    }

    @Override
    void stopCalculation() {
        synchronized (lock) {
            pending = false;
        }
    }

    @Override
    protected void passRequested() {
        pending = true;
    }

    @Override
    protected boolean awaitPass() throws InterruptedException {
        synchronized (lock) {
            while (!stopped) {
                if (pending) {
                    pending = false;
                    return true;
                }
                lock.wait(1000L);
            }
            return false;
        }
    }

    @Override
    protected void passSkipped() {
    }
}
