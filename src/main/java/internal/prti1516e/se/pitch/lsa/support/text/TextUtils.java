/*
 * Static text helpers for padding, repeating, null-to-empty conversion, centering and duration
 * formatting; TablePrinter uses several of them.
 */
package internal.prti1516e.se.pitch.lsa.support.text;

import java.time.Duration;
import java.util.Arrays;

public class TextUtils {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * The pad helpers slice this buffer, so a gap wider than 512 spaces makes String.valueOf
     * throw.
     */
    static final char[] SPACES = new char[512];


    static {
        Arrays.fill(SPACES, ' ');
    }


    public static String padRight(String s, int width) {

        return s + String.valueOf(SPACES, 0, Math.max(width - s.length(), 0));
    }


    public static String padLeft(String s, int width) {

        return String.valueOf(SPACES, 0, Math.max(width - s.length(), 0)) + s;
    }


    static String repeat(int width, String string) {

        StringBuilder sb = new StringBuilder(string.length() * width);
        for (int i = 0; i < width; i++) sb.append(string);
        return sb.toString();
    }


    /**
     * Maps null to "", so callers can compare and measure cells without null checks.
     */
    static String toStringOrEmpty(Object formatting) {

        return formatting != null ? formatting.toString() : "";
    }


    /**
     * Strips the "PT" prefix, puts a space after each hours or minutes part that is not last, and
     * drops fractional seconds, so PT1H30M5.5S becomes "1h 30m 5s".
     */
    public static String formatDuration(Duration duration) {

        return duration.toString().
            substring(2).
            replaceAll("(\\d[HM])(?!$)", "$1 ").
            replaceAll("\\.\\d+", "").
            toLowerCase();
    }


    /**
     * Right-pads to the midpoint, then left-pads to the full width: width 10 and "abc" give "
     * abc    ". A string longer than width comes back unchanged.
     */
    public static String center(int width, String s) {

        return String.format("%-" + width + "s", String.format("%" + (s.length() + (width - s.length()) / 2) + "s", s));
     }

 }
