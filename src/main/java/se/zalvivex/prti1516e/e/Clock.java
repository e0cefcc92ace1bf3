package se.zalvivex.prti1516e.e;

/**
 * A high resolution timer: now() counts nanoseconds from an arbitrary origin.
 */
public interface Clock {
    long now();
}
