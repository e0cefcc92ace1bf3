/*
 * Hands out one shared token-bucket rate limiter. The first getBucket call converts per-second
 * limits into per-period budgets and builds a TokenBucket that starts full. A timer refills it
 * every period and then notifies registered listeners. Senders call tryConsume, or hasCapacity
 * then consume, and can give capacity back with restore. All counter changes happen under the
 * bucket's own lock.
 */
package se.zalvivex.prti1516e.connection;

import java.util.concurrent.CopyOnWriteArrayList;

import se.zalvivex.prti1516e.throttle.Limiter;
import se.zalvivex.prti1516e.throttle.PeriodicTask;
import se.zalvivex.prti1516e.throttle.RateLimiterProvider;
import se.zalvivex.prti1516e.throttle.RefillListener;
import se.zalvivex.prti1516e.throttle.TimerService;

public class BucketHolder implements RateLimiterProvider {
    private Limiter bucket;
    private final Object lock = new Object();

    @Override
    public Limiter getBucket(int maxTokensPerPeriod, int maxBytesPerSecond, long refillPeriodMicros) {
        // The limits only matter when no bucket exists yet; later calls get the existing bucket,
        // and their arguments are ignored until release.
        return createBucket(maxTokensPerPeriod, maxBytesPerSecond, refillPeriodMicros);
    }

    @Override
    public void release() {
        synchronized (lock) {
            if (bucket != null) {
                bucket.cancel();
                bucket = null;
            }
        }
    }

    private Limiter createBucket(int maxTokensPerPeriod, int maxKBytesPerSecond, long refillPeriodMicros) {
        synchronized (lock) {
            if (bucket == null) {
                // Scales the rates to one refill period. For example, 1000 per second with a
                // 100_000 µs period gives 1000 * 100_000 / 1_000_000 = 100 tokens. A result that
                // rounds down to 0 leaves that dimension unlimited.
                int maxTokensPerPeriodConverted = (int) (maxTokensPerPeriod * refillPeriodMicros / 1_000_000L);
                // For example, 800 with a 100_000 µs period gives 800 * 1024 / 8 = 102_400, times
                // 100_000 / 1_000_000 = 10_240 bytes per period.
                int maxBytesPerPeriod = (int) ((maxKBytesPerSecond * 1024 / 8) * refillPeriodMicros / 1_000_000L);
                bucket = new TokenBucket(maxTokensPerPeriodConverted, maxBytesPerPeriod, refillPeriodMicros);
            }
            return bucket;
        }
    }


    /**
     * Implementation of token bucket algorithm
     * Limits rate by filling buckets at specified rate and deducting tokens/bytes when messages are sent
     */
    public static class TokenBucket implements Limiter {
        private final Object lock = new Object();
        private final CopyOnWriteArrayList<RefillListener> listeners = new CopyOnWriteArrayList<>();
        private int tokens;
        private int bytes;
        private final int maxTokens;
        private final int maxBytes;
        private final long periodMicros;
        private final boolean limitsTokens;
        private final boolean limitsBytes;
        private PeriodicTask refillTask;

        private class RefillTask extends PeriodicTask {

            @Override
            public void run() {
                refill();
            }

        }

        public TokenBucket(int maxTokensPerPeriod, int maxBytesPerPeriod, long refillPeriodMicros) {
            maxTokens = maxTokensPerPeriod;
            maxBytes = maxBytesPerPeriod;
            periodMicros = refillPeriodMicros;
            tokens = maxTokens;
            bytes = maxBytes;

            // A maximum of 0 means unlimited: that counter is then never checked or changed.
            limitsTokens = maxTokens != 0;
            limitsBytes = maxBytes != 0;

            refillTask = new RefillTask();
            // The first refill runs at once, then repeats every periodMicros / 1000, so 100_000 µs
            // gives 100; integer division drops any remainder.
            TimerService.instance.schedule(refillTask, 0L, periodMicros / 1000L);
        }

        @Override
        public void addListener(RefillListener rq) {
            listeners.add(rq);
        }

        @Override
        public void removeListener(RefillListener rq) {
            listeners.remove(rq);
        }

        public boolean hasCapacity(int toSize) {
            synchronized (lock) {
                boolean fits = !limitsTokens || tokens > 0;
                if (!fits) {
                    return false;
                }

                fits = !limitsBytes || bytes >= toSize;
                if (fits) {
                    return true;
                }

                // there was too little space in bucket. Exceptional case:
                // exact space needed in buffer if buffer is larger than capacity of a single refill task then (bytes >= maxBytes)
                // like so the connection is not blocked indefinitely for a message larger than maxBytes
                if (toSize >= maxBytes) {
                    // Only a completely full bucket lets an oversized message through. The bytes
                    // count then goes negative, and later refills pay off the deficit.
                    if (bytes >= maxBytes) {
                        return true;
                    }
                }
                return false;
            }
        }

        public void consume(int buffersize) {
            synchronized (lock) {
                if (limitsTokens) {
                    tokens--;
                }
                if (limitsBytes) {
                    bytes -= buffersize;
                }
            }
        }


        @Override
        public boolean tryConsume(int bufferSize) {
            // The monitor is reentrant, so hasCapacity and consume take it again without blocking.
            // Holding it across both calls makes the check and the deduction one atomic step.
            synchronized (lock) {
                if (hasCapacity(bufferSize)) {
                    consume(bufferSize);
                    return true;
                } else {
                    return false;
                }
            }
        }

        /**
         * Restore consumed tokens/bytes
         */
        @Override
        public void restore(int bufferSize) {
            synchronized (lock) {
                if (limitsTokens) {
                    tokens++;
                }
                if (limitsBytes) {
                    bytes += bufferSize;
                }
            }
        }

        @Override
        public void cancel() {
            refillTask.cancel();
        }

        private void refill() {
            synchronized (lock) {
                tokens = maxTokens;
                // Tokens reset outright, but bytes only gain maxBytes, capped at maxBytes, so a
                // deficit carries over. With maxBytes 1000 and bytes at -1500, one refill leaves
                // -500 and the next leaves 500.
                bytes = Math.min((bytes + maxBytes), maxBytes);
            }
            for (RefillListener rq : listeners) {
                rq.onRefill();
            }

            // if there is more than one, move the first to the end
            if (listeners.size() > 1) {
                // Rotating the list means a different listener is notified first on each refill.
                RefillListener l = listeners.remove(0);
                listeners.add(l);
            }
        }
    }
}
