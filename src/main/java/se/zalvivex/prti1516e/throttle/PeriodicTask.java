package se.zalvivex.prti1516e.throttle;

/**
 * A task run again and again by a scheduler until cancelled. cancel() may be called from the
 * task itself.
 */
public abstract class PeriodicTask implements Runnable {
    private volatile boolean cancelled = false;
    private volatile Runnable canceller = null;

    /** Stops further runs; a run in progress completes. */
    public void cancel() {
        cancelled = true;
        Runnable current = canceller;
        if (current != null) current.run();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Set by the scheduler: how to take the task off its schedule. */
    public void setCanceller(Runnable canceller) {
        this.canceller = canceller;
        if (cancelled) canceller.run();
    }
}
