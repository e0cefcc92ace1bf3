package se.zalvivex.prti1516e.housekeeping;

import com.google.common.base.Supplier;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import se.zalvivex.prti1516e.throttle.PeriodicTask;
import se.zalvivex.prti1516e.tuning.TimerService;

/**
 * One named thread that runs a component's periodic housekeeping tasks until each is cancelled
 * or the executor is shut down. A run that starts more than a second after it was due is reported
 * to the tuning listener. An exception thrown by a task is printed; the task stays scheduled.
 */
public class HousekeepingExecutor {
    private static final long LATE_MILLIS = 1000L;
    private final ScheduledExecutorService executor;

    public HousekeepingExecutor(final String threadName, final boolean daemon) {
        executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, threadName);
                thread.setDaemon(daemon);
                return thread;
            }
        });
    }

    /** Runs the task after initialDelay ms, then every period ms. */
    public void schedule(PeriodicTask task, long initialDelay, long period) {
        schedule(task, initialDelay, constant(period));
    }

    /** Runs the task after initialDelay ms, then each time after the period the supplier gives. */
    public void schedule(PeriodicTask task, long initialDelay, Supplier<Long> period) {
        runLater(task, initialDelay, period);
    }

    /** Runs the task after the delay the supplier gives, and again after each next delay. */
    public void schedule(PeriodicTask task, Supplier<Long> delay) {
        runLater(task, delay.get(), delay);
    }

    private static Supplier<Long> constant(final long value) {
        return new Supplier<Long>() {
            @Override
            public Long get() {
                return value;
            }
        };
    }

    private void runLater(final PeriodicTask task, final long delay, final Supplier<Long> next) {
        if (task.isCancelled() || executor.isShutdown()) return;
        final long due = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(delay);
        try {
            executor.schedule(new Runnable() {
                @Override
                public void run() {
                    if (task.isCancelled()) return;
                    long lateMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - due);
                    if (lateMillis > LATE_MILLIS) {
                        TimerService.report("Housekeeping task ran " + lateMillis + " ms late");
                    }
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    runLater(task, next.get(), next);
                }
            }, Math.max(0L, delay), TimeUnit.MILLISECONDS);
        } catch (java.util.concurrent.RejectedExecutionException e) {
            // shut down meanwhile
        }
    }

    /** Stops all tasks; a run in progress completes. */
    public void shutdown() {
        executor.shutdownNow();
    }
}
