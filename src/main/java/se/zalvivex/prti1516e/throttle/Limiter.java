package se.zalvivex.prti1516e.throttle;

/**
 * A rate limiter for sends: a send takes a token and its size in bytes, which come back with
 * each refill period.
 */
public interface Limiter {
    void addListener(RefillListener listener);

    void removeListener(RefillListener listener);

    /** Takes a token and the bytes if there is room; false (and nothing taken) otherwise. */
    boolean tryConsume(int bufferSize);

    /** Gives back what a send took, when it was not sent after all. */
    void restore(int bufferSize);

    /** Stops the refills. */
    void cancel();
}
