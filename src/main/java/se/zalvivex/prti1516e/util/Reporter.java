/*
 * Callback that takes a format string and its arguments as an array.
 */
package se.zalvivex.prti1516e.util;

public interface Reporter {
    void report(String format, Object[] args);
}
