package se.zalvivex.prti1516e.sending;

import java.nio.ByteBuffer;

/**
 * A private copy of a packet, so a stage can hold it after the caller reuses its arrays.
 */
final class CopiedItem implements SendItem
{
    private final byte[] bytes;
    private final boolean flush;

    CopiedItem(SendItem item)
    {
        bytes = new byte[item.getSize()];
        ByteBuffer target = ByteBuffer.wrap(bytes);
        for (ByteBuffer buffer : item.getBuffers())
        {
            target.put(buffer.duplicate());
        }
        flush = item.isFlush();
    }

    CopiedItem(byte[] bytes, boolean flush)
    {
        this.bytes = bytes;
        this.flush = flush;
    }

    @Override
    public ByteBuffer[] getBuffers()
    {
        return new ByteBuffer[] {ByteBuffer.wrap(bytes)};
    }

    @Override
    public int getSize()
    {
        return bytes.length;
    }

    @Override
    public boolean isFlush()
    {
        return flush;
    }
}
