package se.zalvivex.prti1516e.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Renders an exception with its stack trace (and causes) as text.
 */
public class ExceptionFormatter {

    private ExceptionFormatter() {
    }

    public static String format(Throwable throwable) {
        StringWriter text = new StringWriter();
        PrintWriter writer = new PrintWriter(text);
        throwable.printStackTrace(writer);
        writer.flush();
        return text.toString();
    }

    /**
     * As format(Throwable), headed by "Exception in SOURCE: ".
     */
    public static String format(Throwable throwable, String source) {
        return "Exception in " + source + ": " + format(throwable);
    }
}
