package se.zalvivex.util;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes through to another writer, replacing every occurrence of a text by another. An occurrence
 * split over several writes is found as long as no flush comes in between: the last characters
 * that could begin an occurrence are held back until more text, a flush or close.
 */
public class ReplaceWriter extends Writer {
    private final Writer out;
    private final String target;
    private final String replacement;
    private final StringBuilder pending = new StringBuilder();

    public ReplaceWriter(Writer out, String target, String replacement) {
        if (target.isEmpty()) throw new IllegalArgumentException("Empty text to replace");
        this.out = out;
        this.target = target;
        this.replacement = replacement;
    }

    @Override
    public void write(char[] cbuf, int off, int len) throws IOException {
        pending.append(cbuf, off, len);
        int index;
        while ((index = pending.indexOf(target)) != -1) {
            out.write(pending.substring(0, index));
            out.write(replacement);
            pending.delete(0, index + target.length());
        }
        int keep = Math.min(pending.length(), target.length() - 1);
        int emit = pending.length() - keep;
        if (emit > 0) {
            out.write(pending.substring(0, emit));
            pending.delete(0, emit);
        }
    }

    private void writePending() throws IOException {
        if (pending.length() > 0) {
            out.write(pending.toString());
            pending.setLength(0);
        }
    }

    @Override
    public void flush() throws IOException {
        writePending();
        out.flush();
    }

    @Override
    public void close() throws IOException {
        writePending();
        out.close();
    }
}
