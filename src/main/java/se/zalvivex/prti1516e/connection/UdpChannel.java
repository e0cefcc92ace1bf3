package se.zalvivex.prti1516e.connection;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

import se.zalvivex.prti1516e.event.Event;
import se.zalvivex.prti1516e.message.ReceivedMessage;
import se.zalvivex.prti1516e.throttle.Limiter;
import se.zalvivex.prti1516e.throttle.RateLimiterProvider;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * Best-effort datagram link. Each datagram is one packet: the 12-byte header PacketEncoder builds
 * for UDP framing (service code, call id) followed by the payload. Received datagrams are queued
 * and handed to the endpoint on a dispatcher thread in arrival order; a packet the endpoint does
 * not take yet is offered again after 1 ms.
 * <p>
 * With LRC.UDP.limitRate set, sends spend from a token bucket of the shared RateLimiterProvider
 * (LRC.UDP.packetRate per second, LRC.UDP.bitRate kbit/s). Over the limit a reliable send waits for
 * the next refill; others follow LRC.UDP.overflowStrategy: Drop (0, default), Block (1) or Warn (2,
 * sent anyway with one warning).
 */
public class UdpChannel implements MessageSink
{
    private static final String[] overflowStrategyNames = {"Drop", "Block", "Warn"};

    protected final DatagramSocket socket;
    private final UdpReceiver receiver;
    private final LinkedBlockingQueue<MessageView> queue = new LinkedBlockingQueue<MessageView>();
    private final Thread dispatcher;
    private final Limiter limiter;
    private final int overflowStrategy;
    private volatile Endpoint endpoint;
    private volatile boolean closed;
    private boolean warned;

    public UdpChannel(int port, int portLimit, PortRestriction restriction, String name, RateLimiterProvider pool)
            throws IOException
    {
        this.socket = new PortAllocator(port, portLimit, restriction, port == 0, false).bindSocket();
        this.receiver = new UdpReceiver(this, name, socket);
        this.limiter = createLimiter(pool);
        this.overflowStrategy = readOverflowStrategy();
        this.dispatcher = createDispatcher(name);
    }

    /**
     * For a socket the subclass has bound already.
     */
    protected UdpChannel(DatagramSocket socket, String name, RateLimiterProvider pool) throws HcsException
    {
        this.socket = socket;
        try
        {
            this.receiver = new UdpReceiver(this, name, socket);
        }
        catch (IOException e)
        {
            socket.close();
            throw new HcsException(e);
        }
        this.limiter = createLimiter(pool);
        this.overflowStrategy = readOverflowStrategy();
        this.dispatcher = createDispatcher(name);
    }

    private static Limiter createLimiter(RateLimiterProvider pool)
    {
        if (!Settings.getBoolean("LRC.UDP.limitRate"))
        {
            return null;
        }
        return pool.getBucket(Settings.getInteger("LRC.UDP.packetRate", 10000),
                              Settings.getInteger("LRC.UDP.bitRate", 10000),
                              Settings.getLong("LRC.UDP.intervalMicros", 50000L));
    }

    /**
     * The setting may hold the strategy's index or its name; anything unknown gives Drop.
     */
    private static int readOverflowStrategy()
    {
        String configured = Settings.getProperty("LRC.UDP.overflowStrategy", "0").trim();
        for (int i = 0; i < overflowStrategyNames.length; i++)
        {
            if (overflowStrategyNames[i].equalsIgnoreCase(configured) || configured.equals(String.valueOf(i)))
            {
                return i;
            }
        }
        return 0;
    }

    private Thread createDispatcher(String name)
    {
        Thread thread = new Thread("prti1516e: " + name + " datagram dispatcher")
        {
            @Override
            public void run()
            {
                dispatchLoop();
            }
        };
        thread.setDaemon(true);
        return thread;
    }

    public void setEndpoint(Endpoint endpoint)
    {
        this.endpoint = endpoint;
    }

    public void start()
    {
        receiver.start();
        dispatcher.start();
    }

    public int getPort()
    {
        return socket.getLocalPort();
    }

    /**
     * Received packets not yet handed to the endpoint.
     */
    public int getQueueSize()
    {
        return queue.size();
    }

    public void close()
    {
        closed = true;
        receiver.stop();
        dispatcher.interrupt();
        queue.clear();
    }

    /**
     * Called by the receiver thread for every datagram.
     */
    @Override
    public void onEvent(Event event)
    {
        ReceivedMessage message = (ReceivedMessage) event;
        if (!closed)
        {
            queue.add(new MessageView(message.getBuffer(), message.getOffset()));
        }
    }

    public void send(short service, byte[] payload, InetAddress address, int port, boolean reliable)
    {
        // Without a known UDP address and port for the peer there is nowhere to send.
        if (closed || address == null || port <= 0)
        {
            return;
        }
        ByteBuffer header = PacketEncoder.buildHeader(0, service, payload.length, 0, true);
        byte[] datagram = new byte[header.remaining() + payload.length];
        int headerLength = header.remaining();
        header.get(datagram, 0, headerLength);
        System.arraycopy(payload, 0, datagram, headerLength, payload.length);
        if (!admit(datagram.length, reliable))
        {
            return;
        }
        try
        {
            socket.send(new DatagramPacket(datagram, datagram.length, address, port));
        }
        catch (IOException e)
        {
            if (!closed)
            {
                Debug.println("Failed to send datagram to " + address + ":" + port + ": " + e.getMessage());
            }
        }
    }

    /**
     * Applies the rate limit; false drops the datagram.
     */
    private boolean admit(int size, boolean reliable)
    {
        if (limiter == null || limiter.tryConsume(size))
        {
            return true;
        }
        if (reliable || overflowStrategy == 1)
        {
            while (!closed && !limiter.tryConsume(size))
            {
                try
                {
                    Thread.sleep(1);
                }
                catch (InterruptedException e)
                {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
            return !closed;
        }
        if (overflowStrategy == 2)
        {
            if (!warned)
            {
                warned = true;
                System.out.println("Warning! UDP send rate limit exceeded on port " + getPort() + ".");
            }
            return true;
        }
        return false;
    }

    private void dispatchLoop()
    {
        try
        {
            while (!closed)
            {
                MessageView packet = queue.take();
                while (!closed && !deliver(packet))
                {
                    Thread.sleep(1);
                }
            }
        }
        catch (InterruptedException e)
        {
            // closed
        }
    }

    private boolean deliver(MessageView packet)
    {
        Endpoint target = endpoint;
        if (target == null)
        {
            return true;
        }
        try
        {
            return target.receive(packet.getService(), packet.getCallId(), null, packet.getBuffer());
        }
        catch (OutOfOrderException e)
        {
            return false;
        }
        catch (IOException e)
        {
            Debug.printStackTrace(e);
            return true;
        }
        catch (RuntimeException e)
        {
            Debug.reportUnexpectedException("Datagram dispatch", e);
            return true;
        }
    }
}
