package se.zalvivex.prti1516e.flowcontrol;

/**
 * Utility to redirect debug messages to a custom logging system.
 */
public interface LogSink {
    /**
     * Receives a debug message that passed the rate limit.
     */
    public void log(String message);
}
