package se.zalvivex.prti1516e.logging;

import java.io.IOException;

import se.zalvivex.prti1516e.util.CharBuilder;
import se.zalvivex.prti1516e.util.logging.Logger2;
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * Static front end for verbose (debug) output. Messages go through one {@link LogHub}; with
 * verbose off the hub has no sink and messages are dropped before they are formatted. Verbose is
 * on at start when the setting "verbose" is true.
 */
public class DebugLog {
    static final int DEBUG = 0;
    static final int INFO = 1;
    static final int WARNING = 2;
    static final int ERROR = 3;

    private static final LogHub hub = new LogHub(new DefaultFormatter());
    /** The sink currently attached to the hub, or null. */
    private static Logger2 current = null;

    static {
        if (Settings.getBoolean("verbose")) {
            enableVerbose();
        }
    }

    private DebugLog() {
    }

    private static synchronized void replaceSink(Logger2 sink) {
        if (current != null) {
            hub.removeSink(current);
            current.close();
            current = null;
        }
        if (sink != null) {
            current = sink;
            hub.addSink(sink, null);
        }
    }

    public static void enableVerbose() {
        replaceSink(ConsoleLog.getInstance());
    }

    /**
     * Verbose output to the file, which is truncated. If the file cannot be opened, the output
     * stays where it was and the error is printed.
     */
    public static void enableVerboseToFile(String fileName) {
        try {
            replaceSink(new FileLog(fileName));
        } catch (IOException e) {
            System.out.println("Cannot open log file " + fileName + ": " + e.getMessage());
        }
    }

    public static void disableVerbose() {
        replaceSink(null);
    }

    private static synchronized void write(int level, String message) {
        if (!hub.hasSinks()) return;
        CharBuilder builder = hub.beginMessage(level);
        builder.append(message);
        hub.write(builder);
    }

    public static void log(String message) {
        write(DEBUG, message);
    }

    public static void debug(String message) {
        write(DEBUG, message);
    }

    public static void info(String message) {
        write(INFO, message);
    }

    public static void warn(String message) {
        write(WARNING, message);
    }

    public static void error(String message) {
        write(ERROR, message);
    }

    public static void logError(String message) {
        write(ERROR, message);
    }

    /** Writes out what the sinks have buffered. */
    public static synchronized void flush() {
        hub.flush();
    }

    /** Flushes and closes the output; later messages are dropped. */
    public static synchronized void shutdown() {
        hub.flush();
        replaceSink(null);
    }
}
