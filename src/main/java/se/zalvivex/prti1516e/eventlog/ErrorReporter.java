package se.zalvivex.prti1516e.eventlog;

import com.google.common.base.Strings;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import se.zalvivex.prti1516e.common.LogEvent;
import se.zalvivex.prti1516e.diagnostics.LogListener;

/**
 * Reports the events of one component (LRC, CRC) as {@link LogEvent}s to its listener. While no
 * listener is set, events are printed to standard output.
 */
public class ErrorReporter {
    static final int INFO = 1;
    static final int WARNING = 2;
    static final int ERROR = 3;

    private static final ConcurrentMap<String, ErrorReporter> reporters = new ConcurrentHashMap<String, ErrorReporter>();

    private final String component;
    private volatile LogListener listener;

    protected ErrorReporter(String component) {
        this.component = component;
    }

    /**
     * The one reporter of the named component.
     */
    public static ErrorReporter forComponent(String component) {
        ErrorReporter reporter = reporters.get(component);
        if (reporter == null) {
            reporters.putIfAbsent(component, new ErrorReporter(component));
            reporter = reporters.get(component);
        }
        return reporter;
    }

    public static ErrorReporter getInstance(String component) {
        return forComponent(component);
    }

    public void setLogListener(LogListener listener) {
        this.listener = listener;
    }

    public void log(LogEvent event) {
        LogListener current = listener;
        if (current != null) {
            current.log(event);
        } else {
            System.out.println(component + " " + event.getLevelName().toUpperCase() + ": " + event.getDescription());
        }
    }

    /** Missing texts are empty, so that the event can be serialized. */
    private void log(int level, String federation, String source, String message, String host, String federateName) {
        log(new LogEvent(level, Strings.nullToEmpty(federation), Strings.nullToEmpty(source),
                Strings.nullToEmpty(message), host, Strings.nullToEmpty(federateName)));
    }

    public void info(String federation, String source, String message, String host, String federateName) {
        log(INFO, federation, source, message, host, federateName);
    }

    public void warning(String federation, String source, String message, String host, String federateName) {
        log(WARNING, federation, source, message, host, federateName);
    }

    public void error(String federation, String source, String message, String host, String federateName) {
        log(ERROR, federation, source, message, host, federateName);
    }

    public void logInfo(String federation, String source, String message, String host, String federateName) {
        info(federation, source, message, host, federateName);
    }

    public void logError(String federation, String source, String message, String host, String federateName) {
        error(federation, source, message, host, federateName);
    }

    /**
     * Reports an error of the component.
     */
    public void report(String federation, String source, String message, String host, String federateName) {
        error(federation, source, message, host, federateName);
    }
}
