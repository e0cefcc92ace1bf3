package se.zalvivex.prti1516e.clock;

/**
 * A monotonic clock. now() counts microseconds from an arbitrary origin, millis() milliseconds
 * from the same origin.
 */
public interface Clock {
    long now();

    long millis();
}
