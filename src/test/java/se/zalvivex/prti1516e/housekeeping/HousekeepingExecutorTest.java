/*
 * Checks how HousekeepingExecutor runs a PeriodicTask. A task scheduled with a start delay and a
 * period keeps running until it calls cancel() itself. A task scheduled with a Supplier gets its
 * next delay from that supplier. Each test makes its own executor and shuts it down, and a latch
 * with a 5 s timeout waits for the runs so that a broken executor fails the test instead of
 * hanging it.
 */
package se.zalvivex.prti1516e.housekeeping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.base.Supplier;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.throttle.PeriodicTask;

class HousekeepingExecutorTest {

    @Test
    void aTaskRunsUntilItCancelsItself() throws InterruptedException {
        HousekeepingExecutor executor = new HousekeepingExecutor("test housekeeping", true);
        AtomicInteger runs = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(1);
        executor.schedule(new PeriodicTask() {
            @Override
            public void run() {
                // The task cancels itself from inside run() on its third run, and only then
                // releases the latch.
                if (runs.incrementAndGet() == 3) {
                    cancel();
                    done.countDown();
                }
            }
        }, 0, 5);

        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Waits 100 ms after the third run. If cancel() had not stopped the task, more runs would
        // push the count past 3.
        Thread.sleep(100);
        assertEquals(3, runs.get());
        executor.shutdown();
    }

    @Test
    void eachNextDelayComesFromTheSupplier() throws InterruptedException {
        HousekeepingExecutor executor = new HousekeepingExecutor("test housekeeping", true);
        AtomicInteger asked = new AtomicInteger();
        CountDownLatch twoRuns = new CountDownLatch(2);
        Supplier<Long> delay = () -> {
            asked.incrementAndGet();
            return 1L;
        };
        executor.schedule(new PeriodicTask() {
            @Override
            public void run() {
                twoRuns.countDown();
            }
        }, delay);

        assertTrue(twoRuns.await(5, TimeUnit.SECONDS));
        executor.shutdown();
        // Two runs need at least two delays from the supplier. The check uses >= because further
        // calls may happen before shutdown takes effect.
        assertTrue(asked.get() >= 2);
    }
}
