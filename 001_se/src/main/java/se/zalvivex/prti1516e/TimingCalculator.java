/*
 * Measures how closely Thread.sleep and Object.wait honour requested delays of 0 to 20 under three
 * loads: idle, with one extra sleeping daemon thread, and with one spinning thread per processor
 * beyond the first. Both delay strategies are wrapped as Guava Functions so print and measureDelay
 * can drive them the same way. For each delay, measureDelay times twenty calls with the timer
 * obtained from Clocks and keeps a median. print then lays these medians beside the requested
 * values. Clocks.initialize runs before any measurement starts.
 */
package se.zalvivex.prti1516e;

import java.util.Random;

import se.zalvivex.prti1516e.collections.ArrayStatistics;

class TimingCalculator
{
    /**
     * Read before and after each delay in measureDelay; the two readings are subtracted, so only
     * differences between its values matter here.
     */
    private final static se.zalvivex.prti1516e.timing.NanoTimer timer = se.zalvivex.prti1516e.timing.Clocks.getTimer();

    public static void main(String[] args)
    {
        runBenchmarks();
    }

    ///////////////////////////////
    // Benchmarking
    ///////////////////////////////

    static void runBenchmarks()
    {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        System.out.println("Available processors = " + availableProcessors);

        // Runs before the first measurement; the timer field itself was already obtained when the
        // class loaded, before main.
        se.zalvivex.prti1516e.timing.Clocks.initialize();
        try
        {
            warmUp();

            final com.google.common.base.Function<Long, Long> sleeper = new com.google.common.base.Function<Long, Long>()
            {
                @SuppressWarnings("UnusedDeclaration")
                public Long sleepFor(Long sleep)
                {
                    try
                    {
                        Thread.sleep(sleep);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    return sleep;
                }

                public Long apply(Long sleep)
                {
                    return sleepFor(sleep);
                }
            };
            print("Sleep precision", sleeper);

            final com.google.common.base.Function<Long, Long> waiter = new com.google.common.base.Function<Long, Long>()
            {
                @SuppressWarnings("UnusedDeclaration")
                public Long waitFor(Long timout)
                {
                    // A zero timeout makes Object.wait block until notified, which nothing here
                    // does, so zero returns at once instead.
                    if(timout == 0) return -1L;
                    try
                    {
                        // This is the anonymous Function's own wait, so the caller must hold this
                        // object's monitor.
                        wait(timout);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    return timout;
                }

                public Long apply(Long sleep)
                {
                    return waitFor(sleep);
                }
            };
            // Holding waiter's monitor is required for its wait calls; without it Object.wait
            // throws IllegalMonitorStateException.
            synchronized (waiter)
            {
                print("Wait precision", waiter);
            }

            // Background thread that sleeps until interrupted, to see whether one extra idle
            // thread changes timing precision.
            Thread daemon = new Thread()
            {
                public void run()
                {
                    try
                    {
                        Thread.sleep(Long.MAX_VALUE);
                    }
                    catch (InterruptedException e)
                    {
                        // Should be interrupted after benchmarks
                    }
                }
            };
            daemon.setDaemon(true);
            daemon.start();
            print("Sleep precision with daemon thread", sleeper);
            synchronized (waiter)
            {
                print("Wait precision with daemon thread", waiter);
            }

            // The interrupt ends the daemon's sleep, and join waits for it to finish before the
            // busy-wait phase starts.
            daemon.interrupt();
            daemon.join();

            // One spinner per processor beyond the first, so together with the main thread every
            // processor is loaded; with one processor the array is empty and this phase runs
            // uncontended.
            Thread[] busyWaiters = new Thread[availableProcessors-1];
            for(int i = 0; i < busyWaiters.length; i++)
            {
                busyWaiters[i] = new Thread()
                {
                    public void run()
                    {
                        Random r = new Random();
                        // Spins until interrupted; nextInt just keeps the loop doing work.
                        while(!Thread.currentThread().isInterrupted())
                        {
                            r.nextInt();
                        }
                    }
                };
                busyWaiters[i].setDaemon(true);
                busyWaiters[i].start();
            }

            String msg = "Sleep precision when competing with " + busyWaiters.length + " busy-waiting threads";
            print(msg, sleeper);
            synchronized (waiter)
            {
                msg = "Wait precision when competing with " + busyWaiters.length + " busy-waiting threads";
                print(msg, waiter);
            }

            for(Thread busyWaiter : busyWaiters)
            {
                busyWaiter.interrupt();
                busyWaiter.join();
            }
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    private static void warmUp() throws InterruptedException
    {
        Thread.sleep(0);
    }

    @SuppressWarnings("UnusedDeclaration")
    public static void print(String title, com.google.common.base.Function<Long,Long> fNanoDelay) throws InterruptedException
    {
        System.out.print(title);
        // Requested delays 0 to 20 in steps of 1; each one is measured separately by measureDelay.
        long delays[] = new long[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
        long actual[] = new long[delays.length];
        for(int i = 0; i < delays.length; i++)
        {
                actual[i] = measureDelay(fNanoDelay, delays[i]);
                System.out.print(".");
        }
        System.out.println();
        System.out.print("Expected time (ms): ");
        for(int i = 0; i < delays.length; i++)
        {
                long e = delays[i];
                System.out.format("%4d", e);
        }
        System.out.println();
        System.out.print("Actual   time (ms): ");
        for(int i = 0; i < delays.length; i++)
        {
                // The median reading is divided by 1000 with integer truncation before printing
                // under the ms heading, e.g. a median of 5,200 prints as 5.
                long a = actual[i] / 1000L;
                System.out.format("%4d", a);
        }
        System.out.println();
    }

    private static long measureDelay(com.google.common.base.Function<Long, Long> fNanoDelay, long nanos) throws InterruptedException
    {
        // Twenty samples per delay, reduced to one value so a single slow wake-up does not
        // dominate the result.
        int nIterations = 20;
        long m[] = new long[nIterations];
        for(int i = 0; i < nIterations; i++)
        {
            long t1 = timer.currentTime();
            fNanoDelay.apply(nanos);
            long t2 = timer.currentTime();
            long delta = t2 - t1;
            m[i] = delta;
        }
        // Samples are sorted and passed through ArrayStatistics.removeOutliers before
        // ArrayStatistics.median reads the array.
        ArrayStatistics.sort(m);
        ArrayStatistics.removeOutliers(m);
        return ArrayStatistics.median(m);
    }
}
