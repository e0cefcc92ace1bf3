/*
 * Static hub for diagnostic output, driven by three flags read from Settings once at class load.
 * println passes each message to the registered listeners when the listener flag is on. When debug
 * messages are enabled it also prints to System.out, and shows a modal Swing dialog if the
 * message-box flag is on. The force methods always print with a timestamp. The report methods
 * print a header with the version string from setVersionString, then the problem text or stack
 * trace, while holding the System.out lock. reportUnhandledException also passes an HTML report to
 * MessageUtil whatever the flags say.
 */
package se.zalvivex.prti1516e.util;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.util.settings.Settings;

public class Debug {
    /**
     * These flags are static finals set during class initialization, so setting changes made later
     * are not seen.
     */
    private final static boolean ENABLE_DEBUG_MESSAGES_LISTENER
            = Settings.getBoolean("se.zalvivex.prti1516e.enableDebugMessagesListener");
    private final static boolean ENABLE_DEBUG_MESSAGES = Settings.getBoolean("se.zalvivex.prti1516e.enableDebugMessages");

    private final static boolean MSGBOX_DEBUG_MESSAGES = Settings.getBoolean("se.zalvivex.prti1516e.msgboxDebugMessages");
    /**
     * hh is the 12-hour clock field. SimpleDateFormat is not thread-safe, so formatNow locks it
     * before use.
     */
    private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("hh:mm:ss:SSS (yyyy.MM.dd)");

    /**
     * Placeholder shown in report headers until setVersionString is called.
     */
    private static String versionString = "xx.xx.xx";
    private static final String DEFAULT_DATE_FORMAT = "yy-MM-dd HH:mm:ss.SSS ";

    public interface DebugListener {
        public void onMessage(String theMessage);
    }

    /**
     * Copy-on-write list, so listeners may be added or removed while println iterates, and each
     * loop sees a snapshot.
     */
    private static final List<DebugListener> LISTENERS = new CopyOnWriteArrayList<DebugListener>();

    private Debug() {
    }

    public static void addListener(DebugListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(DebugListener listener) {
        LISTENERS.remove(listener);
    }

    public static boolean isEnabled() {
        return ENABLE_DEBUG_MESSAGES;
    }

    public static void println(String theMessage) {
        if (ENABLE_DEBUG_MESSAGES_LISTENER) {
            for (DebugListener listener : LISTENERS) {
                listener.onMessage(theMessage);
            }
        }
        if (ENABLE_DEBUG_MESSAGES) {
            System.out.println(theMessage);
            if (MSGBOX_DEBUG_MESSAGES) {
                showMsgBox(theMessage);
            }
        }
    }

    /**
     * Prints whatever the flags say, prefixed with the 12-hour DATE_FORMATTER time rather than the
     * configurable pattern.
     */
    public static void forcePrintln(String theMessage) {
        System.out.println(formatNow() + ": " + theMessage);
    }

    private static String formatNow() {
        synchronized (DATE_FORMATTER) {
            return DATE_FORMATTER.format(new Date());
        }
    }

    public static void forceTimestampedPrintln(String string) {
        System.out.println(timestampedMessage(string));
    }

    public static void forceTimestampedPrintf(String format, Object... args) {
        System.out.println(timestampedMessage(String.format(format,  args)));
    }

    /**
     * Builds the text "D: " plus the timestamp, then a space and the message.
     */
    @NotNull
    private static String timestampedMessage(String string) {
        final String timestamp = getTimestamp();
        return "D: " + timestamp + " " + string;
    }

    /**
     * Reads and parses the pattern setting on every call, so a changed verboseDateFormat applies
     * at once. The default pattern ends in a space, so timestamped messages have two spaces before
     * the text.
     */
    @NotNull
    public static String getTimestamp() {
        return DateTimeFormatter.ofPattern(Settings.getProperty("se.zalvivex.prti1516e.verboseDateFormat", DEFAULT_DATE_FORMAT)).
                withZone(ZoneId.systemDefault()).
                format(Instant.now());
    }

    public static void print(String theMessage) {
        if (ENABLE_DEBUG_MESSAGES) {
            System.out.print(theMessage);
            if (MSGBOX_DEBUG_MESSAGES) {
                showMsgBox(theMessage);
            }
        }
    }

    /**
     * Throwable.printStackTrace() writes to System.err; the dialog shows the same trace, captured
     * through a StringWriter.
     */
    public static void printStackTrace(Throwable thing) {
        if (ENABLE_DEBUG_MESSAGES) {
            thing.printStackTrace();
            if (MSGBOX_DEBUG_MESSAGES) {
                StringWriter s = new StringWriter();
                PrintWriter p = new PrintWriter(s);
                thing.printStackTrace(p);
                p.flush();
                showMsgBox(s.toString());
            }
        }
    }

    public static void dumpStack() {
        if (ENABLE_DEBUG_MESSAGES) {
            Thread.dumpStack();
        }
    }

    /**
     * Holding the System.out lock keeps the three lines together among printers that also
     * synchronize on System.out.
     */
    public static void reportProblem(String theWhere, String theProblem) {
        synchronized (System.out) {
            System.out.println("Unexpected problem in " + theWhere + " at " + formatNow());
            System.out.println("Version: " + versionString);
            System.out.println(theProblem);
        }
    }

    /**
     * Console output always happens; only the dialog depends on the message-box flag.
     */
    public static void reportUnexpectedException(String theWhere, Throwable theProblem) {
        final String javaVersionString = System.getProperty("java.runtime.version");
        synchronized (System.out) {
            System.out.println(
                    "Unexpected exception in " + theWhere + " at " + formatNow());
            System.out.println("Version: " + versionString + " (JRE " + javaVersionString + ")");
            theProblem.printStackTrace(System.out);
        }
        if (MSGBOX_DEBUG_MESSAGES) {
            StringWriter s = new StringWriter();
            PrintWriter p = new PrintWriter(s);
            p.write("Unexpected exception in " + theWhere + " at " + formatNow() + "\n");
            p.write("Version: " + versionString + " (JRE " + javaVersionString + ")\n");
            theProblem.printStackTrace(p);
            p.flush();
            showMsgBox(s.toString());
        }
    }

    /**
     * Wraps the text at word boundaries in a 100-column area. showMessageDialog is modal and
     * blocks the calling thread until the user closes it.
     */
    private static void showMsgBox(String text) {
        JTextArea textArea = new JTextArea(text);
        textArea.setColumns(100);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setSize(textArea.getPreferredSize().width, 1);
        JOptionPane.showMessageDialog(null, textArea);
    }

    /**
     * Sends the report to three sinks in this order: the console, the friendly-error list, then a
     * dialog if enabled. The first two run whatever the flags say.
     */
    public static void reportUnhandledException(String theWhere, Throwable theProblem) {
        reportUnhandledExceptionToSystemOut(theWhere, theProblem);
        reportUnhandledExceptionToFriendlyErrors(theWhere, theProblem);
        reportUnhandledExceptionAsMsgBox(theWhere, theProblem);
    }

    static void reportUnhandledExceptionAsMsgBox(String theWhere, Throwable theProblem) {
        if (MSGBOX_DEBUG_MESSAGES) {
            final String javaVersionString = System.getProperty("java.runtime.version");
            StringWriter s = new StringWriter();
            PrintWriter p = new PrintWriter(s);
            p.write("Unexpected exception in " + theWhere + " at " + formatNow() + "\n");
            p.write("Version: " + versionString + " (JRE " + javaVersionString + ")\n");
            theProblem.printStackTrace(p);
            p.flush();
            showMsgBox(s.toString());
        }
    }

    /**
     * Builds an HTML fragment and places the trace inside pre tags so its line breaks are kept.
     */
    static void reportUnhandledExceptionToFriendlyErrors(String theWhere, Throwable theProblem) {
        final String javaVersionString = System.getProperty("java.runtime.version");

        StringWriter s = new StringWriter();
        PrintWriter p = new PrintWriter(s);
        p.println("<html>Unexpected exception in " + theWhere + " at " + formatNow() + "<br>");
        p.println("Version: " + versionString + " (JRE " + javaVersionString + ")<br>");
        p.println("<pre>");
        theProblem.printStackTrace(p);
        p.println("</pre>");
        p.flush();
        MessageUtil.addFriendlyError(s.toString());
    }

    static void reportUnhandledExceptionToSystemOut(String theWhere, Throwable theProblem) {
        synchronized (System.out) {
            System.out.println("Unhandled exception in " + theWhere + " at " + formatNow());
            System.out.println("Version: " + versionString);
            theProblem.printStackTrace(System.out);
        }
    }

    /**
     * Every report header written after this call uses the new version string.
     */
    public static void setVersionString(String versionString) {
        Debug.versionString = versionString;
    }
}
