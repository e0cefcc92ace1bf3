package se.zalvivex.prti1516e.throttle;

/**
 * Hands out the rate limiter shared by the channels of one component.
 */
public interface RateLimiterProvider {
    Limiter getBucket(int maxTokensPerPeriod, int maxBytesPerSecond, long refillPeriodMicros);

    void release();
}
