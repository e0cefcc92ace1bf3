package se.zalvivex.prti1516e.connection;

import java.net.InetAddress;
import java.nio.ByteBuffer;

import se.zalvivex.prti1516e.sending.SendItem;

/**
 * A packet on its way to a socket: header and payload buffers, the total size and the peer it goes
 * to. flush asks bundling stages to send it without waiting for more.
 */
class SocketSendItem implements SendItem
{
    private final ByteBuffer[] buffers;
    private final int size;
    private final InetAddress address;
    private final int port;
    private final boolean reliable;
    private final boolean flush;

    SocketSendItem(ByteBuffer[] buffers, int size, InetAddress address, int port, boolean reliable, boolean flush)
    {
        this.buffers = buffers;
        this.size = size;
        this.address = address;
        this.port = port;
        this.reliable = reliable;
        this.flush = flush;
    }

    @Override
    public ByteBuffer[] getBuffers()
    {
        return buffers;
    }

    @Override
    public int getSize()
    {
        return size;
    }

    @Override
    public boolean isFlush()
    {
        return flush;
    }

    @Override
    public String toString()
    {
        return "SocketSendItem{" + size + " bytes to " + address + ":" + port + (reliable ? ", reliable" : "") + '}';
    }
}
