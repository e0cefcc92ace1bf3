package se.zalvivex.prti1516e.util.logging;

/**
 * The bytes of an outgoing message, in a growable buffer.
 */
public class ByteSource extends ExposedByteArrayOutputStream {

    public ByteSource(int initialSize) {
        super(initialSize);
    }
}
