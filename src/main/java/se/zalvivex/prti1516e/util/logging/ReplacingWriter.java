package se.zalvivex.prti1516e.util.logging;

import java.io.Writer;

import se.zalvivex.util.ReplaceWriter;

/**
 * Writes through to another writer, replacing every occurrence of a text by another.
 */
public class ReplacingWriter extends ReplaceWriter {

    public ReplacingWriter(Writer out, String target, String replacement) {
        super(out, target, replacement);
    }
}
