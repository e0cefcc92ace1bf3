/*
 * Fans each finished log message out to every registered sink. A caller takes the shared buffer
 * from beginMessage, already prefixed with "T: " and a timestamp, appends its text, and passes the
 * buffer to write. Registration changes happen under the object's lock and are copied into an
 * array snapshot, so write, flush and close walk a stable copy and call sinks without holding that
 * lock.
 */
package se.zalvivex.prti1516e.logging;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.util.CharBuilder;
import se.zalvivex.prti1516e.util.logging.Logger2;
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * Writes time-stamped log messages to all registered {@link Logger2} sinks.
 */

public class LogHub {

    private class SinkEntry {
        final Logger2 sink;
        final LogFilter filter;

        public SinkEntry(Logger2 sink, LogFilter filter) {
            this.sink = sink;
            this.filter = filter;
        }
    }

    // Snapshot of the registered sinks, rebuilt on every change
    private SinkEntry[] emptySnapshot = new SinkEntry[0];
    /**
     * Stays null until the first addSink, which hasSinks and rebuildSnapshot both treat as having
     * no sinks.
     */
    private ArrayList<SinkEntry> entries;
    protected SinkEntry[] snapshot;

    private String dateFormat = Settings.getProperty("se.zalvivex.prti1516e.verboseDateFormat", "yy/MM/dd HH:mm:ss ");
    private DateTimeFormatter formatter = DateTimeFormatter.ofPattern(dateFormat).withZone(ZoneId.systemDefault());
    private ValueFormatter defaultTarget;
    private ValueFormatter target;

    /**
     * A single buffer reused for every message, so only one message can be under construction at a
     * time.
     */
    private final CharBuilder buffer = new CharBuilder(30000);

    public LogHub(ValueFormatter initialTarget) {
        this.defaultTarget = initialTarget;
        this.target = initialTarget;
        rebuildSnapshot();
    }

    public void setTarget(ValueFormatter newTarget) {
        this.target = newTarget;
    }

    public ValueFormatter getTarget() {
        return this.target;
    }

    public void setDefaultTarget(ValueFormatter newTarget) {
        this.defaultTarget = newTarget;
    }

    public ValueFormatter getDefaultTarget() {
        return defaultTarget;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String pattern) {
        this.dateFormat = pattern;
        // ofPattern throws IllegalArgumentException for an invalid pattern; timestamps are always
        // rendered in the system default time zone.
        this.formatter = DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.systemDefault());
    }

    public void setIndent(int level) {
        // Both formatters get the level, which matters once the target has been switched away from
        // the default.
        defaultTarget.setIndent(level);
        target.setIndent(level);
    }


    /**
     * Adds the {@link Logger2} with the {@link LogFilter}. If using a sink
     * concurrently from separate threads the sink is required
     * to be thread safe in itself.
     */
    public synchronized void addSink(Logger2 sink, LogFilter filter) throws SecurityException {
        // Throws NullPointerException for a null sink before the list is touched, so no null entry
        // is ever stored.
        sink.getClass();

        if (entries == null) {
            entries = new ArrayList<>();
        }
        // The same sink may be added more than once; it then receives each message once per
        // registration.
        entries.add(new SinkEntry(sink, filter));

        rebuildSnapshot();
    }

    /**
     * Copies the list into a fresh array, so a snapshot already handed to write is never changed
     * by later adds or removes.
     */
    private void rebuildSnapshot() {
        if (entries == null)
            snapshot = emptySnapshot;
        else snapshot = entries.toArray(new SinkEntry[entries.size()]);
    }

    /**
     * Remove the sink. If the sink is not registered
     * or is {@code null} nothing happens.
     */
    public synchronized void removeSink(Logger2 sink) throws SecurityException {
        if (sink == null) return;
        if (entries == null) return;

        for (int i = 0; i < entries.size(); i++) {
            // Matches by identity and stops at the first hit, so a sink registered twice needs two
            // calls to be removed completely.
            if (entries.get(i).sink == sink) {
                entries.remove(i);
                rebuildSnapshot();
                break;
            }
        }
    }


    /**
     * Synchronized so a reading thread sees the array last published by addSink or removeSink.
     */
    private synchronized SinkEntry[] getSnapshot() {
        return this.snapshot;
    }

    public synchronized boolean hasSinks() {
        return entries != null && !entries.isEmpty();
    }

    public CharBuilder beginMessage(int level) {
        CharBuilder builder = buffer;
        // Clearing discards whatever the previous caller built, so each message must be passed to
        // write before beginMessage is called again.
        builder.clear();
        builder.append("T: ");
        builder.append(formatter.format(Instant.now()));
        builder.append(" ");
        return builder;
    }

    public void write(Object o) {
        // Anything other than a CharBuilder fails here with ClassCastException before any sink is
        // called.
        CharBuilder builder = (CharBuilder) o;
        SinkEntry[] current = getSnapshot();
        for (SinkEntry entry : current)
            entry.sink.log(builder);
    }

    public void flush() {
        SinkEntry[] current = getSnapshot();
        for (SinkEntry entry : current)
            entry.sink.flush();
    }

    public void close() {
        SinkEntry[] current = getSnapshot();
        // Sinks are closed but stay registered, so later writes still reach them.
        for (SinkEntry entry : current)
            entry.sink.close();
    }


    public static class StdoutSink implements Logger2 {
        private static StdoutSink instance = null;

        public static synchronized StdoutSink getInstance() {
            if (instance == null) {
                instance = new StdoutSink();
            }
            return instance;
        }

        @Override
        public void log(@NotNull String message) {
            // Locking System.out keeps this line from interleaving with other output that holds
            // the same lock.
            synchronized (System.out) {
                System.out.println(message);
            }
        }

        @Override
        public void close() {
        }

        @Override
        public void log(CharBuilder builder) {
            log(builder.toString());
        }

        @Override
        public void flush() {
        }
    }

    public static class LoggerSink implements Logger2 {
        final Logger logger;

        public LoggerSink() {
            // Each instance writes to the java.util.logging logger named after LogHub, at INFO
            // level.
            this.logger = Logger.getLogger(LogHub.class.getName());
        }

        private static LoggerSink instance = null;

        public static synchronized LoggerSink getInstance() {
            if (instance == null) {
                instance = new LoggerSink();
            }
            return instance;
        }

        @Override
        public void log(@NotNull String message) {
            logger.info(message);
        }

        @Override
        public void close() {

        }

        @Override
        public void log(CharBuilder builder) {
            log(builder.toString());
        }

        @Override
        public void flush() {

        }
    }
}
