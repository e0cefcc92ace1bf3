/*
 * Formats Date and ZonedDateTime values as medium-style localized date-time text in the JVM's
 * default time zone, converting each Date to a ZonedDateTime first.
 */
package se.zalvivex.prti1516e.util;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Date;

public class DateFormats {

    private final static DateTimeFormatter DATE = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM);
    private final static DateTimeFormatter TIME = DateTimeFormatter.ofLocalizedTime(FormatStyle.MEDIUM);
    private final static DateTimeFormatter DATE_TIME = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM);

    public static ZonedDateTime toZonedDateTime(Date theSentMessage) {
        return ZonedDateTime.ofInstant(theSentMessage.toInstant(), ZoneId.systemDefault());
    }

    public static String format(ZonedDateTime value) {
        return DATE_TIME.format(value);
    }

    public static String format(Date value) {
        return format(toZonedDateTime(value));
    }

    /**
     * Treats 0 epoch millis as no value and returns theDefault; any other value is formatted as a
     * Date.
     */
    public static String formatOrDefault(long value, String theDefault) {
        return value == 0L ? theDefault : format(new Date(value));
    }

}
