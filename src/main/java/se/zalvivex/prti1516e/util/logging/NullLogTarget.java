/*
 * A log target that discards every line and record and whose close does nothing.
 */
package se.zalvivex.prti1516e.util.logging;

import se.zalvivex.prti1516e.diagnostics.TextBuffer;

public class NullLogTarget implements LogTarget {

    public void writeLine(String inText) {
    }

    public void close() {
    }

    public void writeRecord(TextBuffer inTextBuffer) {
    }

}
