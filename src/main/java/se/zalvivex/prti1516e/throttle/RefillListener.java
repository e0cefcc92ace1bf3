package se.zalvivex.prti1516e.throttle;

/**
 * Told when a rate limiter has been refilled, so that held-back sends can go on.
 */
public interface RefillListener {
    void onRefill();
}
