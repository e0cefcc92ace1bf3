/*
 * Renders a two-dimensional array of cells as aligned plain-text columns on a PrintWriter.
 * printTable turns the heading into row zero, stripping an optional "left:", "right:" or "wrap:"
 * prefix from each heading cell into a per-column format, and hands the combined array to
 * printRows. printRows measures each column's widest cell, writes every row with two spaces after
 * each aligned cell, draws a dash rule under the first row, and flushes the writer.
 */
package internal.prti1516e.se.pitch.lsa.support.text;

import static internal.prti1516e.se.pitch.lsa.support.text.TextUtils.LINE_SEPARATOR;
import static internal.prti1516e.se.pitch.lsa.support.text.TextUtils.padLeft;
import static internal.prti1516e.se.pitch.lsa.support.text.TextUtils.padRight;
import static internal.prti1516e.se.pitch.lsa.support.text.TextUtils.repeat;
import static internal.prti1516e.se.pitch.lsa.support.text.TextUtils.toStringOrEmpty;

import java.io.PrintWriter;

public class TablePrinter {

    /**
     * Makes two passes: the first finds each column's width, the second writes the rows. The
     * column count comes from the first row, and an empty table prints nothing.
     */
    private static void printRows(Object[][] table, boolean withSeparator, String[] formatting, PrintWriter out) {

        if (table.length == 0) return;

        int columnCount = table[0].length;

        if (formatting == null) {
            formatting = new String[columnCount];
        }

        int[] widths = new int[columnCount];

        for (Object[] row : table) {
            // A one-cell row does not count toward widths, so a single long cell cannot widen the
            // first column.
            if (row.length == 1) continue;
            for (int columnIndex = 0; columnIndex < Math.min(columnCount, row.length); columnIndex++) {
                // Width measuring stops at the first wrap column, so that column and any after it
                // keep width 0.
                if (toStringOrEmpty(formatting[columnIndex]).equals("wrap")) break;
                Object cellValue = toStringOrEmpty(row[columnIndex]);
                widths[columnIndex] = Math.max(widths[columnIndex], cellValue.toString().length());
            }
        }

        for (int i = 0; i < table.length; i++) {
            StringBuilder line = new StringBuilder(80);
            Object[] strings = table[i];

            for (int columnIndex = 0; columnIndex < strings.length; columnIndex++) {
                String format = toStringOrEmpty(formatting[columnIndex]);
                // A Number cell in an unformatted column is right-aligned, so 42 under a plain
                // heading is padded on its left.
                if (format.equals("") && strings[columnIndex] instanceof Number) format = "right";

                String value = toStringOrEmpty(strings[columnIndex]);

                int width = widths[columnIndex];

                // A wrap cell is not aligned; it starts a new line indented three spaces.
                if (format.equals("wrap")) {
                    line.append(LINE_SEPARATOR);
                    line.append("   ").append(value);
                } else {
                    line.append(alignCell(value, width, format));
                    line.append("  ");
                }
            }

            out.append(line);
            out.append(LINE_SEPARATOR);

            // The rule goes under row 0 only, with width plus two dashes per column; a width of 5
            // gives 7 dashes.
            if (withSeparator && i == 0) {
                StringBuilder separator = new StringBuilder(80);

                for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
                    if (toStringOrEmpty(formatting[columnIndex]).equals("wrap")) break;
                    separator.append(repeat(widths[columnIndex], "-"));
                    separator.append("--");
                }

                out.append(separator);
                out.append(LINE_SEPARATOR);
            }
        }

        out.flush();
    }


    /**
     * Only "right" pads on the left; every other value, including "Left" and "", pads on the
     * right.
     */
    private static String alignCell(String s, int width, String formatting) {

        return formatting.equals("right") ? padLeft(s, width) : padRight(s, width);
    }


    /**
     * The column count is the larger of the heading length and the first data row's length;
     * missing heading cells become "".
     */
    public static void printTable(String[] heading, Object[][] table, PrintWriter out) {

        Object[][] tableWithHeading = new Object[table.length + 1][];

        int columns;
        if (table.length > 0) {
            columns = Math.max(heading.length, table[0].length);
        } else {
            columns = heading.length;
        }

        String[] formatting = new String[columns];

        tableWithHeading[0] = new Object[columns];

        for (int i = 0; i < columns; i++) {

            String s = i < heading.length ? heading[i] : "";
            int trim = 0;
            // For example, "right:Size" sets the format to "right" and leaves "Size" as the
            // heading text.
            if (s.startsWith("left:")) {
                formatting[i] = "Left";
                trim = 5;
            }
            else if (s.startsWith("right:")) {
                formatting[i] = "right";
                trim = 6;
            }
            else if (s.startsWith("wrap:")) {
                formatting[i] = "wrap";
                trim = 5;
            } else formatting[i] = "";

            tableWithHeading[0][i] = s.substring(trim);
        }

        // Data rows are placed after the heading by reference, not copied cell by cell.
        System.arraycopy(table, 0, tableWithHeading, 1, table.length);

        printRows(tableWithHeading, true, formatting, out);
    }

 }
