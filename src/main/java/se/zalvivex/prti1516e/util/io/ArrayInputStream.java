package se.zalvivex.prti1516e.util.io;

import java.io.ByteArrayInputStream;

/**
 * Reads a whole byte array.
 */
public class ArrayInputStream extends ByteArrayInputStream {

    public ArrayInputStream(byte[] bytes) {
        super(bytes);
    }
}
