/*
 * Holds the flow-control package's shared static scheduler and nano clock, plus a rate-limited
 * debug log. The log forwards to a sink that setSink can replace; until then messages go to a sink
 * that discards them.
 */
package se.zalvivex.prti1516e.flowcontrol;

import se.zalvivex.prti1516e.time.Clocks;
import se.zalvivex.prti1516e.time.NanoTimer;
import se.zalvivex.prti1516e.util.RateLimiter;

public class FlowLog {
    public final static TaskScheduler scheduler = new TaskScheduler("Tuning Timer", true);
    public final static NanoTimer clock = Clocks.nanoTimer();
    private final static RateLimiter logLimiter = new RateLimiter(5*1000000);

    private static class NullLogSink implements LogSink {
        public void log(String message) {}
    }
    private static LogSink sink = new NullLogSink();

    /**
     * Install a new log sink and route all FlowLog output to it.
     */
    public static void setSink(LogSink logSink) {
        sink = logSink;
    }
    static void log(String s) {
        // Messages the limiter rejects are dropped, not queued, and the sink must be non-null
        // since it is called unchecked.
        if (logLimiter.allow())
            sink.log(s);
    }
}
