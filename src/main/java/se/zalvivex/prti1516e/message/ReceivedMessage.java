package se.zalvivex.prti1516e.message;

import java.net.InetAddress;

import se.zalvivex.prti1516e.event.Event;

/**
 * One received datagram: the bytes from offset, of the given length, and the sender's address.
 */
public class ReceivedMessage implements Event
{
    private final byte[] buffer;
    private final int offset;
    private final int length;
    private final InetAddress sender;

    public ReceivedMessage(byte[] buffer, int offset, int length, InetAddress sender)
    {
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
        this.sender = sender;
    }

    public byte[] getBuffer()
    {
        return buffer;
    }

    public int getOffset()
    {
        return offset;
    }

    public int getLength()
    {
        return length;
    }

    public InetAddress getSender()
    {
        return sender;
    }
}
