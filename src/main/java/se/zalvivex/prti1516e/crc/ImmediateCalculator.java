package se.zalvivex.prti1516e.crc;

/**
 * Runs a pass as soon as anything changes.
 */
class ImmediateCalculator extends TimeCalculator {
    private boolean pending = false;

    ImmediateCalculator(FederationNode node) {
        super(node, "On change");
    }

    @Override
    void startCalculation() {
        synchronized (lock) {
            pending = true;
            lock.notifyAll();
        }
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
                lock.wait(1);
            }
            return false;
        }
    }

    @Override
    protected void passSkipped() {
        synchronized (lock) {
            pending = true;
        }
    }
}
