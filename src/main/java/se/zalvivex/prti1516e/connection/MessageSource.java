package se.zalvivex.prti1516e.connection;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * One received packet: service code, call id and payload.
 */
public interface MessageSource
{
    short getService();

    int getCallId();

    /**
     * The payload, from its first byte.
     */
    ByteBuffer getBuffer();

    /**
     * The whole packet as received, headers included.
     */
    ByteBuffer[] getBuffers();

    /**
     * The payload as a stream.
     */
    InputStream getStream();
}
