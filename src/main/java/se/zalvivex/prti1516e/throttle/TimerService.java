package se.zalvivex.prti1516e.throttle;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * One daemon thread that runs the periodic tasks of rate limiters.
 */
public class TimerService {
    public static final TimerService instance = new TimerService();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "prti1516e: rate limiter timer");
            thread.setDaemon(true);
            return thread;
        }
    });

    private TimerService() {
    }

    /**
     * Runs the task after delayMillis and then every periodMillis (at least 1 ms) until it is
     * cancelled. An exception thrown by the task is printed; the task stays scheduled.
     */
    public void schedule(final PeriodicTask task, long delayMillis, long periodMillis) {
        final ScheduledFuture<?> future = executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (task.isCancelled()) return;
                try {
                    task.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, delayMillis, Math.max(1L, periodMillis), TimeUnit.MILLISECONDS);
        task.setCanceller(new Runnable() {
            @Override
            public void run() {
                future.cancel(false);
            }
        });
    }
}
