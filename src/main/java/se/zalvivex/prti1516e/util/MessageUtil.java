package se.zalvivex.prti1516e.util;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Routes user-facing messages. A message is a key with arguments ("key||arg0||arg1", see
 * {@link MessageTemplate}). log hands it to every listener (each formats it in its own way);
 * report also shows it through the error reporter (a dialog where there is a screen).
 */
public class MessageUtil {
    private static final CopyOnWriteArrayList<Reporter> listeners = new CopyOnWriteArrayList<Reporter>();
    private static volatile Reporter errorReporter = null;

    private MessageUtil() {
    }

    public static void setErrorReporter(Reporter reporter) {
        errorReporter = reporter;
    }

    public static void addListener(Reporter listener) {
        listeners.add(listener);
    }

    public static void removeListener(Reporter listener) {
        listeners.remove(listener);
    }

    public static void log(String message, Object... arguments) {
        for (Reporter listener : listeners) {
            listener.report(message, arguments);
        }
    }

    public static void logMessage(String message) {
        log(message);
    }

    /**
     * Logs the message and shows it through the error reporter.
     */
    public static void report(String message, Object... arguments) {
        log(message, arguments);
        showError(message, arguments);
    }

    public static void showError(String message, Object[] arguments) {
        Reporter reporter = errorReporter;
        if (reporter != null) {
            reporter.report(message, arguments);
        }
    }

    /**
     * An error text that is already written out in full (HTML).
     */
    public static void addFriendlyError(String text) {
        showError(text, new Object[0]);
    }

    public static String format(String message, Object... arguments) {
        return MessageTemplate.create(message, arguments).getText();
    }

    public static String formatMessage(String message) {
        return format(message);
    }

    public static String translate(String message) {
        return format(message);
    }
}
