package se.zalvivex.prti1516e.sending;

import java.nio.ByteBuffer;

/**
 * One packet passing through a chain of send stages.
 */
public interface SendItem
{
    ByteBuffer[] getBuffers();

    /**
     * Total bytes in the buffers.
     */
    int getSize();

    /**
     * true asks stages that hold packets back to send this one now.
     */
    boolean isFlush();
}
