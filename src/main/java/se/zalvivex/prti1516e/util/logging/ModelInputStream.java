package se.zalvivex.prti1516e.util.logging;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Hands a model (FOM module) stream to a parser that closes what it reads: closing this stream
 * leaves the underlying stream open for its owner to close.
 */
public class ModelInputStream extends FilterInputStream {

    public ModelInputStream(InputStream in) {
        super(in);
    }

    @Override
    public void close() {
    }
}
