package se.zalvivex.prti1516e.message;

import java.net.InetAddress;

/**
 * Makes received-message holders.
 */
public final class ByteBufferUtil
{
    private ByteBufferUtil()
    {
    }

    /**
     * A message with a new array of exactly length bytes, filled in by the caller from offset 0.
     */
    public static ReceivedMessage allocate(int length, InetAddress sender)
    {
        return new ReceivedMessage(new byte[length], 0, length, sender);
    }
}
