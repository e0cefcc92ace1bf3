/*
 * Writes log lines to a file through a buffered PrintWriter, flushing after each message or, when
 * the LazyFlush setting is on, two seconds after the latest one via a shared timer.
 */
package se.zalvivex.prti1516e.logging;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.util.CharBuilder;
import se.zalvivex.prti1516e.util.logging.Logger2;
import se.zalvivex.prti1516e.util.settings.Settings;

class FileLog implements Logger2 {
    private PrintWriter writer = null;
    /**
     * One daemon timer thread shared by every FileLog, so pending flushes never keep the JVM
     * alive.
     */
    public static Timer flushTimer = new Timer("LogFile flush timer", true);
    private TimerTask flushTask = null;

    private static final boolean lazyFlush = Settings.getBoolean("se.zalvivex.prti1516e.logger.LazyFlush");

    FileLog(String fileName) throws IOException {
        // FileWriter without an append flag truncates an existing file; failure to open it
        // surfaces as IOException here.
        writer = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
    }

    private synchronized void scheduleFlush() {
        if (lazyFlush) {
            // Cancelling the pending task before scheduling a new one debounces bursts: ten
            // messages within one second give a single flush about 2000 ms after the tenth.
            if (flushTask != null) flushTask.cancel();
            flushTask = new TimerTask() {
                @Override
                public void run() {
                    writer.flush();
                }
            };
            flushTimer.schedule(flushTask, 2000);
        } else writer.flush();
    }

    @Override
    public void log(@NotNull String message) {
        writer.println(message);
        scheduleFlush();
    }

    @Override
    public void close() {
        writer.close();
    }

    @Override
    public void log(CharBuilder builder) {
        try {
            // An IOException here drops the message, its line break and the flush without any
            // report.
            builder.writeTo(writer);
            writer.println();
            scheduleFlush();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void flush() {
        writer.flush();
    }
}
