package se.zalvivex.prti1516e.nio;

import java.nio.ByteBuffer;

/**
 * Helpers for arrays of byte buffers.
 */
public final class BufferUtil
{
    private BufferUtil()
    {
    }

    /**
     * Bytes remaining over all buffers.
     */
    public static int totalSize(ByteBuffer[] buffers)
    {
        int total = 0;
        for (ByteBuffer buffer : buffers)
        {
            total += buffer.remaining();
        }
        return total;
    }
}
