/*
 * A destination for log output: single lines, formatted records, and a final close.
 */
package se.zalvivex.prti1516e.util.logging;

import se.zalvivex.prti1516e.diagnostics.TextBuffer;

public interface LogTarget {
    void writeLine(String line);

    void close();

    void writeRecord(TextBuffer textBuffer);
}
