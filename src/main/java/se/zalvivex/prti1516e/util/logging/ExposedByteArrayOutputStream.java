package se.zalvivex.prti1516e.util.logging;

import java.io.ByteArrayOutputStream;

/**
 * A ByteArrayOutputStream whose buffer can be read without a copy.
 */
public class ExposedByteArrayOutputStream extends ByteArrayOutputStream {

    public ExposedByteArrayOutputStream() {
        super();
    }

    public ExposedByteArrayOutputStream(int size) {
        super(size);
    }

    /**
     * The internal buffer; only the first size() bytes are valid.
     */
    public byte[] getBuffer() {
        return buf;
    }

    public byte[] getByteArray() {
        return buf;
    }

    /** The number of valid bytes in the buffer. */
    public int getCount() {
        return count;
    }

    /** A copy of the valid bytes. */
    public byte[] getBytes() {
        return toByteArray();
    }

    /** Empties the stream; the buffer is kept for reuse. */
    public void clear() {
        reset();
    }
}
