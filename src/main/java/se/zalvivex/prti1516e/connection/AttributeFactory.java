package se.zalvivex.prti1516e.connection;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A plain packet as read from a stream connection: a 4-byte length, the 2-byte service, the 4-byte
 * call id and then the payload to the end of the array. The array is held by reference.
 */
public class AttributeFactory implements MessageSource
{
    private static final int HEADER_SIZE = 10;

    private final byte[] bytes;
    private final int offset;

    public AttributeFactory(byte[] bytes, int offset)
    {
        this.bytes = bytes;
        this.offset = offset;
    }

    @Override
    public short getService()
    {
        return ByteBuffer.wrap(bytes).getShort(offset + 4);
    }

    @Override
    public int getCallId()
    {
        return ByteBuffer.wrap(bytes).getInt(offset + 6);
    }

    @Override
    public ByteBuffer getBuffer()
    {
        int start = offset + HEADER_SIZE;
        return ByteBuffer.wrap(bytes, start, bytes.length - start).slice();
    }

    @Override
    public ByteBuffer[] getBuffers()
    {
        return new ByteBuffer[] {ByteBuffer.wrap(bytes, offset, bytes.length - offset)};
    }

    @Override
    public InputStream getStream()
    {
        int start = offset + HEADER_SIZE;
        return new ByteArrayInputStream(bytes, start, bytes.length - start);
    }
}
