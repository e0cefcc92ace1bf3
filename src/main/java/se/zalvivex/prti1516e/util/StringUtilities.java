package se.zalvivex.prti1516e.util;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import se.zalvivex.prti1516e.diagnostics.TextBuffer;

/**
 * Text helpers shared by logging, tracing and the command line. toString renders every value the
 * same way everywhere: null as "null", arrays and collections as "[a, b]", maps as "{k=v}", byte
 * arrays as two hex digits a byte.
 */
public class StringUtilities {
    private static final char[] HEX = "0123456789abcdef".toCharArray();
    private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]+)\\}");

    private StringUtilities() {
    }

    public static String toString(Object value) {
        StringBuilder sb = new StringBuilder();
        appendValue(sb, value);
        return sb.toString();
    }

    private static void appendValue(StringBuilder sb, Object value) {
        if (value == null) {
            sb.append("null");
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            appendHex(sb, bytes, 0, bytes.length);
        } else if (value instanceof Object[]) {
            Object[] array = (Object[]) value;
            sb.append('[');
            for (int i = 0; i < array.length; i++) {
                if (i > 0) sb.append(", ");
                appendValue(sb, array[i]);
            }
            sb.append(']');
        } else if (value instanceof Map) {
            sb.append('{');
            Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) value).entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<?, ?> entry = it.next();
                appendValue(sb, entry.getKey());
                sb.append('=');
                appendValue(sb, entry.getValue());
                if (it.hasNext()) sb.append(", ");
            }
            sb.append('}');
        } else if (value instanceof Collection) {
            sb.append('[');
            Iterator<?> it = ((Collection<?>) value).iterator();
            while (it.hasNext()) {
                appendValue(sb, it.next());
                if (it.hasNext()) sb.append(", ");
            }
            sb.append(']');
        } else if (value instanceof URL) {
            sb.append(((URL) value).toExternalForm());
        } else {
            sb.append(value);
        }
    }

    private static void appendHex(StringBuilder sb, byte[] bytes, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            if (i > offset) sb.append(' ');
            sb.append(HEX[(bytes[i] >> 4) & 0xf]).append(HEX[bytes[i] & 0xf]);
        }
    }

    /**
     * At most maxBytes bytes of the array in hex, followed by "..." when the array is longer.
     */
    public static String toString(byte[] bytes, int maxBytes) {
        if (bytes == null) return "null";
        StringBuilder sb = new StringBuilder();
        int n = Math.min(maxBytes, bytes.length);
        sb.append('(').append(bytes.length).append(") ");
        appendHex(sb, bytes, 0, n);
        if (n < bytes.length) sb.append(" ...");
        return sb.toString();
    }

    /**
     * The remaining bytes of the buffers, as one sequence, like toString(byte[], int); the
     * buffers' positions are left as they are.
     */
    public static String toString(ByteBuffer[] buffers, int maxBytes) {
        int total = 0;
        for (ByteBuffer buffer : buffers) total += buffer.remaining();
        byte[] bytes = new byte[Math.min(total, maxBytes)];
        int filled = 0;
        for (ByteBuffer buffer : buffers) {
            if (filled == bytes.length) break;
            ByteBuffer view = buffer.duplicate();
            int n = Math.min(view.remaining(), bytes.length - filled);
            view.get(bytes, filled, n);
            filled += n;
        }
        String text = toString(bytes, maxBytes);
        if (total > bytes.length) {
            text = "(" + total + ")" + text.substring(text.indexOf(')') + 1) + " ...";
        }
        return text;
    }

    public static void toString(TextBuffer buf, byte[] bytes, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        appendHex(sb, bytes, offset, length);
        buf.append(sb.toString());
    }

    public static void toString(CharBuilder buf, byte[] bytes, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        appendHex(sb, bytes, offset, length);
        buf.append(sb.toString());
    }

    public static boolean equalStrings(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Replaces each ${name} with the system property, else the environment variable, of that
     * name. A name that is neither stays as it is. A leading "~" stands for the user's home.
     */
    public static String expand(String s) {
        if (s == null) return null;
        if (s.equals("~") || s.startsWith("~/") || s.startsWith("~" + File.separator)) {
            s = System.getProperty("user.home") + s.substring(1);
        }
        Matcher m = VARIABLE.matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String name = m.group(1);
            String value = System.getProperty(name);
            if (value == null) value = System.getenv(name);
            m.appendReplacement(sb, Matcher.quoteReplacement(value != null ? value : m.group()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * The value in hex, zero-padded on the left to at least the given number of digits.
     */
    public static String hexString(long value, int digits) {
        StringBuilder sb = new StringBuilder(Long.toHexString(value));
        while (sb.length() < digits) sb.insert(0, '0');
        return sb.toString();
    }

    /**
     * Prints rows with columns padded to the widest cell; the first row is the header and is
     * underlined.
     */
    public static void printTable(String[][] rows) {
        if (rows.length == 0) return;
        printTable(rows[0], Arrays.copyOfRange(rows, 1, rows.length));
    }

    public static void printTable(String[] header, String[][] rows) {
        StringBuffer out = new StringBuffer();
        printTable(header, rows, out);
        System.out.print(out);
    }

    /**
     * As printTable(header, rows), appending the lines to out instead of printing them.
     */
    public static void printTable(String[] header, String[][] rows, StringBuffer out) {
        int[] widths = new int[header.length];
        for (int i = 0; i < header.length; i++) widths[i] = String.valueOf(header[i]).length();
        for (String[] row : rows) {
            for (int i = 0; i < row.length && i < widths.length; i++) {
                widths[i] = Math.max(widths[i], String.valueOf(row[i]).length());
            }
        }
        String newline = System.lineSeparator();
        out.append(formatRow(header, widths)).append(newline);
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < widths.length; i++) {
            if (i > 0) line.append("  ");
            for (int j = 0; j < widths[i]; j++) line.append('-');
        }
        out.append(line).append(newline);
        for (String[] row : rows) {
            out.append(formatRow(row, widths)).append(newline);
        }
    }

    private static String formatRow(String[] row, int[] widths) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < row.length; i++) {
            if (i > 0) sb.append("  ");
            String cell = String.valueOf(row[i]);
            sb.append(cell);
            if (i < row.length - 1 && i < widths.length) {
                for (int j = cell.length(); j < widths[i]; j++) sb.append(' ');
            }
        }
        return sb.toString();
    }

    public static String removePrefix(String prefix, String s) {
        if (s != null && s.startsWith(prefix)) return s.substring(prefix.length());
        return s;
    }

    /**
     * The file path of a file: URL; any other URL as its external form.
     */
    public static String fileUrlToString(URL url) {
        if (url == null) return null;
        if ("file".equals(url.getProtocol())) {
            try {
                return new File(url.toURI()).getPath();
            } catch (URISyntaxException | IllegalArgumentException e) {
                return url.getPath();
            }
        }
        return url.toExternalForm();
    }

    /**
     * Key/value rows sorted by key.
     */
    public static String[][] createSortedTableFromMap(Map<String, String> map) {
        TreeMap<String, String> sorted = new TreeMap<String, String>(map);
        String[][] table = new String[sorted.size()][];
        int i = 0;
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            table[i++] = new String[]{entry.getKey(), entry.getValue()};
        }
        return table;
    }

    /**
     * The value trimmed if it is an integer, else the default.
     */
    public static String parseInt(String value, String defaultValue) {
        if (value == null) return defaultValue;
        try {
            return String.valueOf(Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static String htmlEscape(String s) {
        if (s == null) return null;
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Each element as text, HTML-escaped.
     */
    public static Object[] htmlEscape(Object[] values) {
        Object[] result = new Object[values.length];
        for (int i = 0; i < values.length; i++) result[i] = htmlEscape(toString(values[i]));
        return result;
    }

    /**
     * Doubles each '%' so the text can stand inside a format string.
     */
    public static String escapePercent(String s) {
        return s == null ? null : s.replace("%", "%%");
    }
}
