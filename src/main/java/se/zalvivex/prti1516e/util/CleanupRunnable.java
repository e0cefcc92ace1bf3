/*
 * Runs a Cleanable's cleanup on the calling thread while a watchdog thread waits up to five
 * seconds on a one-shot latch. If cleanup has not finished by then, the watchdog prints a notice
 * naming the Cleanable.
 */
package se.zalvivex.prti1516e.util;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CleanupRunnable implements Runnable {
    private final CountDownLatch latch = new CountDownLatch(1);
    private final Cleanable cleanable;

    public CleanupRunnable(Cleanable cleanable) {
        this.cleanable = cleanable;
    }

    public void run() {
        new Thread(cleanable.getName() + " cleaner") {
            @Override
            public void run() {
                try {
                    if (!latch.await(5, TimeUnit.SECONDS)) {
                        System.out.println("Cleanup of " + cleanable.getName() + " not completed on time");
                    }
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
        // If cleanup throws, countDown is skipped, so the watchdog times out and reports the
        // cleanup as late.
        cleanable.cleanup();
        latch.countDown();
    }

}
