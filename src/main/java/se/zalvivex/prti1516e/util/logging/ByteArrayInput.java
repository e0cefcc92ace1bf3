package se.zalvivex.prti1516e.util.logging;

import java.io.ByteArrayInputStream;

/**
 * Reads a slice of a byte array.
 */
public class ByteArrayInput extends ByteArrayInputStream {

    public ByteArrayInput(byte[] bytes, int offset, int length) {
        super(bytes, offset, length);
    }
}
