package se.zalvivex.prti1516e.util.concurrent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a task on a timer every period milliseconds once started; an exception thrown by the task
 * is printed and the task keeps running.
 */
public class PeriodicRunner {
    private final Timer timer;
    private final long periodMillis;
    private final Runnable task;
    private TimerTask scheduled = null;

    public PeriodicRunner(Timer timer, long periodMillis, Runnable task) {
        this.timer = timer;
        this.periodMillis = periodMillis;
        this.task = task;
    }

    /** Starts the runs (the first at once); a second start does nothing. */
    public synchronized void start() {
        if (scheduled != null) return;
        scheduled = new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        };
        timer.schedule(scheduled, 0L, periodMillis);
    }
}
