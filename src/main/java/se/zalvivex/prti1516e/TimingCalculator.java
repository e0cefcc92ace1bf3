/*
 * Measures how closely Thread.sleep, Object.wait and LockSupport.parkNanos meet requested
 * durations from 0 to 20 ms. Each waiting method is wrapped in a Guava Function and passed to
 * printPrecision, which calls measureSleepOnce for each requested duration and prints the
 * requested and measured times in microseconds. measureSleepOnce times 20 calls with the shared
 * Clock and keeps the fastest. The runs are repeated with an extra sleeping daemon thread alive,
 * and then with one busy-spinning thread per processor except one. The wait runs happen inside
 * synchronized blocks on the wait function, because its wait call needs that object's monitor.
 */
package se.zalvivex.prti1516e;

import com.google.common.base.Function;

import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import se.zalvivex.prti1516e.collections.Statistics;
import se.zalvivex.prti1516e.e.ClockProvider;
import se.zalvivex.prti1516e.e.Clock;

class TimingCalculator {

	/**
	 * Fetched once when the class loads, before runTimingTests calls ClockProvider.initialize.
	 * Callers treat the difference of two now() values as nanoseconds.
	 */
	private static final Clock timer = ClockProvider.getClock();

    public static void main(String[] args) {
        runTimingTests();
    }

    static void runTimingTests() {
        final int availableProcessors = Runtime.getRuntime().availableProcessors();
        System.out.println("Available processors = " + availableProcessors);

        ClockProvider.initialize();

        try {
            warmUp();

            Function<Long, Long> sleep = new Function<Long, Long>() {
                public Long apply(Long ns) {
                    try {
                        // toMillis truncates, so requests of 100, 200 and 500 microseconds all
                        // become sleep(0).
                        Thread.sleep(TimeUnit.NANOSECONDS.toMillis(ns));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return ns;
                }
            };

            printPrecision("Sleep precision", sleep);

            Function<Long, Long> wait = new Function<Long, Long>() {
                public Long apply(Long ns) {
                    long ms = TimeUnit.NANOSECONDS.toMillis(ns);
                    if (ms == 0) {
                        // Wait can wait forever. Instead return a negative value.
                        return -1L;
                    }
                    try {
                        // This is the anonymous Function's own Object.wait. It throws
                        // IllegalMonitorStateException unless the caller holds this object's
                        // monitor, which the synchronized (wait) blocks provide.
                        wait(ms);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // measureSleepOnce ignores the return value, so the -1 above only ends the
                    // sub-millisecond calls early.
                    return ns;
                }
            };

            //noinspection SynchronizationOnLocalVariableOrMethodParameter
            synchronized (wait) {
                printPrecision("Wait precision", wait);
            }

            Function<Long, Long> park = new Function<Long, Long>() {
                public Long apply(Long ns) {
                    // Unlike the sleep and wait functions, parkNanos receives the full nanosecond
                    // value with no truncation to milliseconds.
                    LockSupport.parkNanos(ns);
                    return ns;
                }
            };

            printPrecision("parkNanos precision", park);

            // Sleeps for 1000 seconds plus 1 ms, so it stays alive and blocked throughout the next
            // three measurements.
            Thread daemonThread = new Thread() {
                public void run() {
                    try {
                        sleep(TimeUnit.SECONDS.toMillis(1000) + 1);
                    } catch (InterruptedException e) {
                        // Ignore
                    }
                }
            };

            daemonThread.setDaemon(true);
            daemonThread.start();

            printPrecision("Sleep precision with daemon thread", sleep);

            //noinspection SynchronizationOnLocalVariableOrMethodParameter
            synchronized (wait) {
                printPrecision("Wait precision with daemon thread", wait);
            }

            printPrecision("parkNanos precision with daemon thread", park);

            // The interrupt ends its sleep, and join waits until the thread has exited before the
            // busy-thread tests start.
            daemonThread.interrupt();
            daemonThread.join();

            // One spinning thread per processor except one. On a single processor the array is
            // empty and these runs have no competition.
            Thread[] busyThreads = new Thread[availableProcessors - 1];
            for (int i = 0; i < busyThreads.length; i++) {
                busyThreads[i] = new Thread() {
                    public void run() {
                        Random random = new Random();
                        //noinspection InfiniteLoopStatement
                        while (!isInterrupted()) {
                            // Spins until interrupted, keeping its processor busy.
                            random.nextInt();
                        }
                    }
                };
                busyThreads[i].setDaemon(true);
                busyThreads[i].start();
            }

            printPrecision("Sleep precision when competing with " + busyThreads.length + " busy-waiting threads", sleep);

            //noinspection SynchronizationOnLocalVariableOrMethodParameter
            synchronized (wait) {
                printPrecision("Wait precision when competing with " + busyThreads.length + " busy-waiting threads", wait);
            }

            // Each interrupt ends a spin loop; join waits for that thread to stop.
            for (Thread thread : busyThreads) {
                thread.interrupt();
                thread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private static void warmUp() throws InterruptedException {
        Thread.sleep(0);
    }

    public static void printPrecision(String method, Function<Long, Long> sleep) throws InterruptedException {
        System.out.print(method);

        // Twenty-four requested durations: 0, then 100, 200 and 500 microseconds, then every whole
        // millisecond from 1 to 20.
        long[] expectedTimesNS = {
                TimeUnit.MILLISECONDS.toNanos(0),
                TimeUnit.MICROSECONDS.toNanos(100),
                TimeUnit.MICROSECONDS.toNanos(200),
                TimeUnit.MICROSECONDS.toNanos(500),
                TimeUnit.MILLISECONDS.toNanos(1),
                TimeUnit.MILLISECONDS.toNanos(2),
                TimeUnit.MILLISECONDS.toNanos(3),
                TimeUnit.MILLISECONDS.toNanos(4),
                TimeUnit.MILLISECONDS.toNanos(5),
                TimeUnit.MILLISECONDS.toNanos(6),
                TimeUnit.MILLISECONDS.toNanos(7),
                TimeUnit.MILLISECONDS.toNanos(8),
                TimeUnit.MILLISECONDS.toNanos(9),
                TimeUnit.MILLISECONDS.toNanos(10),
                TimeUnit.MILLISECONDS.toNanos(11),
                TimeUnit.MILLISECONDS.toNanos(12),
                TimeUnit.MILLISECONDS.toNanos(13),
                TimeUnit.MILLISECONDS.toNanos(14),
                TimeUnit.MILLISECONDS.toNanos(15),
                TimeUnit.MILLISECONDS.toNanos(16),
                TimeUnit.MILLISECONDS.toNanos(17),
                TimeUnit.MILLISECONDS.toNanos(18),
                TimeUnit.MILLISECONDS.toNanos(19),
                TimeUnit.MILLISECONDS.toNanos(20)};

        long[] actualTimesNS = new long[expectedTimesNS.length];
        for (int i = 0; i < expectedTimesNS.length; i++) {
            actualTimesNS[i] = measureSleepOnce(sleep, expectedTimesNS[i]);

            System.out.print(".");
        }
        System.out.println();

        System.out.print("Expected time (microseconds): ");
        for (long expectedTimesN : expectedTimesNS) {
            // Nanoseconds divided by 1000 give microseconds; for example, 2,000,000 ns prints as
            // 2000.
            System.out.format("%7d", expectedTimesN / 1000);
        }

        System.out.println();
        System.out.print("Actual   time (microseconds): ");
        for (long actualTimeMS : actualTimesNS) {
            System.out.format("%7d", actualTimeMS / 1000);
        }
        System.out.println();
    }

    private static long measureSleepOnce(Function<Long, Long> sleep, long requestedDurationNS) throws InterruptedException {
        // Each requested duration is measured 20 times.
        final int numIters = 20;

        long[] timesNS = new long[numIters];
        for (int i = 0; i < numIters; i++) {
            // The duration covers the whole apply call, including the Function wrapper's own
            // overhead.
            long startTimeNS = timer.now();

            sleep.apply(requestedDurationNS);

            long endTimeNS = timer.now();
            long durationNS = endTimeNS - startTimeNS;

            timesNS[i] = durationNS;
        }

        Statistics.median(timesNS);
        Statistics.standardDeviation(timesNS);
        // The shortest of the 20 durations is returned as the measurement for this requested
        // duration.
        long minimum = Statistics.min(timesNS);

        return minimum;
    }
}
