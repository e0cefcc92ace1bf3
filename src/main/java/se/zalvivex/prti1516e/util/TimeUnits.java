/*
 * Unit conversions whose long casts truncate toward zero: 2999.9 microseconds gives 2
 * milliseconds.
 */
package se.zalvivex.prti1516e.util;

public class TimeUnits {

    public static long secondsToMicros(double v) {
        return (long)(v*1e6);
    }

    public static long microsToMillis(double v) {
        return (long)(v/1e3);
    }
}
