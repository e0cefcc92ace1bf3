/*
 * Immutable packet that keeps its service, call id and payload in memory and serves the payload as
 * a buffer, an array of buffers or a stream.
 */
package se.zalvivex.prti1516e.connection;

import java.io.InputStream;
import java.nio.ByteBuffer;

import se.zalvivex.prti1516e.util.io.ArrayInputStream;

public class SimplePacket implements MessageSource
{
    private final short service;
    private final int callId;
    private final byte[] payload;

    public SimplePacket(short service, int callId, byte[] payload)
    {
        this.service = service;
        this.callId = callId;
        this.payload = payload;
    }

    @Override
    public short getService()
    {
        return service;
    }

    @Override
    public int getCallId()
    {
        return callId;
    }

    @Override
    public ByteBuffer getBuffer()
    {
        // ByteBuffer.wrap shares the array, so each call gives a fresh position over the same
        // bytes, and writes through the buffer change the payload.
        return ByteBuffer.wrap(payload);
    }

    @Override
    public ByteBuffer[] getBuffers()
    {
        return new ByteBuffer[] { ByteBuffer.wrap(payload) };
    }

    @Override
    public InputStream getStream()
    {
        return new ArrayInputStream(payload);
    }
}
