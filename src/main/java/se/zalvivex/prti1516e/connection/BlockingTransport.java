package se.zalvivex.prti1516e.connection;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.ServerSocketChannel;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * TCP transport on blocking sockets, one reader thread per connection; used when
 * se.zalvivex.prti1516e.useNIO is false. It speaks the same packets as NioTcpConnectionFactory: a
 * 4-byte length, the 2-byte service, the 4-byte call id and the payload; a length with the top bit
 * set is a control packet, of which only message type 1 is delivered.
 */
class BlockingTransport implements Transport2
{
    private final InetAddress localAddress;
    private final ServerPortFinder portFinder;
    private final ConnectionListener2 dispatcher;
    private final boolean dispatchInline;
    private final int connectTimeoutMillis = Settings.getInteger("se.zalvivex.prti1516e.connectionTimeoutMillis", 5000);
    private final List<ServerSocket> servers = new CopyOnWriteArrayList<ServerSocket>();

    BlockingTransport(InetAddress localAddress, int portMin, int portMax, boolean allowAnyPort,
                      ConnectionListener2 dispatcher, boolean dispatchInline) throws java.net.UnknownHostException
    {
        this.localAddress = localAddress;
        this.portFinder = new ServerPortFinder(portMin, portMax, PortRestriction.All, allowAnyPort);
        this.dispatcher = dispatcher;
        this.dispatchInline = dispatchInline;
    }

    /**
     * Listens on the given port (null or "0" for the next free port of the range) and makes an
     * endpoint from settings for every accepted connection.
     */
    @Override
    public Route connect(String port, final ConnectionSettings settings) throws HcsException
    {
        final ServerSocket server;
        try
        {
            ServerSocketChannel channel = portFinder.bindServerChannel(ServerSocketChannel::open, localAddress,
                                                                       port == null ? 0 : Integer.parseInt(port));
            server = channel.socket();
        }
        catch (IOException e)
        {
            throw new HcsException(e);
        }
        servers.add(server);
        Thread acceptor = new Thread("prti1516e: blocking accept on " + server.getLocalSocketAddress())
        {
            @Override
            public void run()
            {
                while (!server.isClosed())
                {
                    try
                    {
                        Socket socket = server.accept();
                        Endpoint endpoint = settings.createEndpoint();
                        if (endpoint == null)
                        {
                            socket.close();
                        }
                        else
                        {
                            new BlockingConnection(socket, endpoint).start();
                        }
                    }
                    catch (IOException e)
                    {
                        if (!server.isClosed())
                        {
                            Debug.printStackTrace(e);
                        }
                    }
                }
            }
        };
        acceptor.setDaemon(true);
        acceptor.start();
        InetAddress bound = server.getInetAddress();
        String host = bound == null || bound.isAnyLocalAddress() ? hostAddress() : bound.getHostAddress();
        final String address = host + "/" + server.getLocalPort();
        return new Route()
        {
            @Override
            public String getAddress()
            {
                return address;
            }

            @Override
            public void release()
            {
                servers.remove(server);
                closeQuietly(server);
            }

            @Override
            public Connection2 connect(String destination, Endpoint listener, boolean reliable) throws HcsException
            {
                return BlockingTransport.this.connectTo(destination, listener);
            }
        };
    }

    private String hostAddress()
    {
        try
        {
            return se.zalvivex.prti1516e.util.address.LocalAddressResolver.getLocalHost().getHostAddress();
        }
        catch (IOException e)
        {
            return "localhost";
        }
    }

    /**
     * Tries the hosts of the tcp: part in order; null when the address has no tcp: part.
     */
    private Connection2 connectTo(String destination, Endpoint listener) throws HcsException
    {
        String tcp = HostAddresses.extractParam("tcp:", destination);
        if (tcp == null)
        {
            return null;
        }
        int port = HostAddresses.requirePort(tcp);
        IOException last = null;
        for (String host : HostAddresses.splitHosts(tcp))
        {
            Socket socket = new Socket();
            try
            {
                socket.connect(new InetSocketAddress(host, port), connectTimeoutMillis);
                BlockingConnection connection = new BlockingConnection(socket, listener);
                connection.start();
                return connection;
            }
            catch (IOException e)
            {
                closeQuietly(socket);
                last = e;
            }
        }
        throw new HcsException("Cannot connect to " + destination + ".", last);
    }

    @Override
    public void close()
    {
        for (ServerSocket server : servers)
        {
            closeQuietly(server);
        }
        servers.clear();
    }

    private static void closeQuietly(java.io.Closeable closeable)
    {
        try
        {
            closeable.close();
        }
        catch (IOException e)
        {
            // already closed
        }
    }

    private class BlockingConnection extends BasePacketConnection
    {
        private final Socket socket;
        private final DataOutputStream out;

        BlockingConnection(Socket socket, Endpoint listener) throws IOException
        {
            super(dispatcher, listener, "blocking", dispatchInline);
            this.socket = socket;
            socket.setTcpNoDelay(true);
            this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            connectionInfo.description = "TCP connection, port " + socket.getLocalPort() + " to " + socket.getRemoteSocketAddress();
        }

        void start()
        {
            startPacketReader();
            Thread reader = new Thread("prti1516e: blocking reader for " + socket.getRemoteSocketAddress())
            {
                @Override
                public void run()
                {
                    readLoop();
                }
            };
            reader.setDaemon(true);
            reader.start();
        }

        private void readLoop()
        {
            try
            {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true)
                {
                    int word = in.readInt();
                    boolean control = (word & 0x80000000) != 0;
                    int type = AttributeUpdater.extractBits(word, 30, 28);
                    int length = control ? word & 0xfffffff : word;
                    if (length < 0 || length > 268435451)
                    {
                        throw new IOException("Invalid packet length " + length);
                    }
                    byte[] packet = new byte[length + 4];
                    java.nio.ByteBuffer.wrap(packet).putInt(length);
                    in.readFully(packet, 4, length);
                    connectionInfo.packetsReceived++;
                    connectionInfo.bytesReceived += packet.length;
                    if (!control)
                    {
                        dispatchIncoming(new AttributeFactory(packet, 0));
                    }
                    else if (type == 1)
                    {
                        dispatchIncoming(new MessageView(packet, 0));
                    }
                }
            }
            catch (EOFException e)
            {
                lost("Connection closed by peer");
            }
            catch (IOException e)
            {
                lost(e.getMessage());
            }
        }

        private void lost(String reason)
        {
            if (!isBroken())
            {
                name = reason;
                setBroken(true);
                closeQuietly(socket);
                dispatchIncoming(null);
            }
        }

        @Override
        void send(int callId, int service, byte[] buffer, int limit, boolean inline)
        {
            if (isBroken())
            {
                return;
            }
            try
            {
                synchronized (out)
                {
                    out.writeInt(6 + limit);
                    out.writeShort(service);
                    out.writeInt(callId);
                    out.write(buffer, 0, limit);
                    out.flush();
                }
                connectionInfo.packetsSent++;
                connectionInfo.bytesSent += 10 + limit;
            }
            catch (IOException e)
            {
                Debug.println("Failed to send packet: " + e.getMessage());
            }
        }

        @Override
        public void setEnabled(boolean enabled)
        {
            super.setEnabled(enabled);
            closeQuietly(socket);
        }

        @Override
        public void setReliable(boolean reliable)
        {
        }

        @Override
        public InetAddress getLocalAddress()
        {
            return socket.getInetAddress();
        }

        @Override
        public String getDescription()
        {
            return socket.getInetAddress().getHostAddress() + ":" + socket.getPort();
        }

        @Override
        public String toString()
        {
            return "BlockingConnection " + socket.getRemoteSocketAddress();
        }
    }
}
