/*
 * Provides a TCP transport over Java NIO. Each call to connect(String, ConnectionSettings) binds a
 * listening channel, and one daemon selector thread accepts on it and reads from every non-direct
 * connection. Outbound connects start an attempt to every resolved address of a destination at
 * once and keep the first that completes. Channels created on other threads are queued in
 * pendingRegistrations and the selector is woken, so the selector thread registers them after its
 * select returns. Each connection frames packets with a 4-byte length word, passes sends through a
 * chain of optional stages ending in a write on the socket, and parses incoming frames with a
 * two-state reader.
 */
package se.zalvivex.prti1516e.connection;

import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.IllegalBlockingModeException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.sending.BufferingStage;
import se.zalvivex.prti1516e.sending.BundlingStage;
import se.zalvivex.prti1516e.sending.OutputStage;
import se.zalvivex.prti1516e.throttle.RateLimiterProvider;
import se.zalvivex.prti1516e.sending.RefillListener;
import se.zalvivex.prti1516e.sending.SendContext;
import se.zalvivex.prti1516e.sending.SendItem;
import se.zalvivex.prti1516e.sending.SendStage;
import se.zalvivex.prti1516e.sending.SmoothingStage;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.Registry2;
import se.zalvivex.prti1516e.util.StreamUtil;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.address.LocalAddressResolver;
import se.zalvivex.prti1516e.util.settings.OverflowSetting;
import se.zalvivex.prti1516e.util.settings.Settings;

import static se.zalvivex.prti1516e.util.settings.Settings.getBoolean;
import static se.zalvivex.prti1516e.util.settings.Settings.getInteger;
import static se.zalvivex.prti1516e.util.settings.Settings.getLong;
import static se.zalvivex.prti1516e.util.settings.Settings.getProperty;

/**
 * Instances come only from create, which starts the selector thread after construction; close
 * stops that thread and releases the shared rate controller.
 */
class NioTcpConnectionFactory implements Transport2
{
    private static Logger connectionLogger = Logger.getLogger("NioTcpConnectionFactory");
    /**
     * Names handed to the overflow setting in the connection constructor, which loads it with
     * default 1.
     */
    private static String[] overflowStrategyNames = {"Drop", "Block", "Warn"};

    private static final int tcpSocketThreshold = getInteger("se.zalvivex.prti1516e.tcpSocketThreshold", 0);
    /**
     * Read once at class load with default 0; the selector loop sleeps this long before each
     * select when it is nonzero.
     */
    private static final long tcpSocketTimeout = getLong("se.zalvivex.prti1516e.tcpSocketTimeout", 0L);

    static
    {
        // Printing happens once, when the class is loaded, and only when the printSettings flag is
        // set.
        if (getBoolean("se.zalvivex.prti1516e.printSettings"))
        {
            System.out.println("se.zalvivex.prti1516e.tcpSocketThreshold     = " + tcpSocketThreshold);
            System.out.println("se.zalvivex.prti1516e.tcpSocketTimeout       = " + tcpSocketTimeout);
        }
    }

    /**
     * Overall deadline for connectParallel, counted from the moment every attempt has been
     * started; default 5000 ms.
     */
    private final long connectionTimeoutMillis = getLong("se.zalvivex.prti1516e.connectionTimeoutMillis", 5000L);

    private InetAddress localAddress;
    /**
     * Binds listening channels within the port range and restriction given to the constructor;
     * connectParallel also locks its static guard while opening client channels.
     */
    private final ServerPortFinder channelFactory;
    private final boolean traceSockets = getBoolean("se.zalvivex.prti1516e.traceSockets");
    private final boolean debugDisconnect = getBoolean("se.zalvivex.prti1516e.debugDisconnect");
    /**
     * Taken from SelectorPool in the constructor and returned, then set to null, when the selector
     * thread exits; shutdown reads it to wake that thread.
     */
    private Selector selector;

    /**
     * A registration handed over to the selector thread, because Selector.register blocks while
     * another thread is inside select on the same selector.
     */
    private static class PendingRegistration
    {
        private final SelectableChannel channel;
        private final int interestOps;
        private final Object attachment;

        PendingRegistration(SelectableChannel channel, int ops, Object attach)
        {
            this.channel = channel;
            interestOps = ops;
            attachment = attach;
        }

        /**
         * Called only from flushPendingRegistrations on the selector thread; throws
         * ClosedChannelException if the channel was closed while it waited in the queue.
         */
        public void register(Selector selector) throws ClosedChannelException
        {
            channel.register(selector, interestOps, attachment);
        }
    }

    /**
     * Guarded by its own monitor; filled by connect and createConnection on caller threads,
     * drained and cleared by the selector thread after each select.
     */
    private final LinkedList<PendingRegistration> pendingRegistrations = new LinkedList<PendingRegistration>();
    private final SelectorThread selectorThread;
    private final String federateName;
    private final ConnectionListener2 dispatcher;
    private final boolean dispatchInline;
    private final boolean registerSockets = getBoolean("se.zalvivex.prti1516e.registerSockets");
    /**
     * When set, the outbound connect throws on purpose for roughly one call in ten, decided by
     * Random.nextInt(10) returning 0.
     */
    private final boolean failConnections = getBoolean("se.zalvivex.prti1516e.XXfailConnections");
    private int defaultBufferSize = 32768;
    private boolean connectionLostDisabled = getBoolean("disableConnectionLost", false);

    /**
     * Passed to every RefillListener.rateLimit call made by this factory's connections, so one
     * controller covers them all; released in close.
     */
    private final RateLimiterProvider rateController =
            new BucketHolder();    // Note: use this for all connections in this federate

    // -------------------------------------------------------------------------
    //
    // Implementation of the Transport2 interface
    //
    // -------------------------------------------------------------------------

    public static NioTcpConnectionFactory create(InetAddress address, int minPort, int maxPort,
                                                 PortRestriction restriction, boolean allowAnyPort,
                                                 String federateName, ConnectionListener2 dispatcher,
                                                 boolean dispatchInline) throws UnknownHostException
    {
        // Construction and thread start are separate steps, so the selector thread only starts
        // once every field of the factory has been assigned.
        NioTcpConnectionFactory factory = new NioTcpConnectionFactory(address, minPort, maxPort, restriction, allowAnyPort,
                                                                      federateName, dispatcher, dispatchInline);
        factory.start();
        return factory;
    }

    private NioTcpConnectionFactory(InetAddress address, int minPort, int maxPort,
                                    PortRestriction restriction, boolean allowAnyPort,
                                    String federateName, ConnectionListener2 dispatcher,
                                    boolean dispatchInline) throws UnknownHostException
    {
        this.federateName = federateName;
        this.dispatcher = dispatcher;
        this.dispatchInline = dispatchInline;
        this.localAddress = address;
        channelFactory = new ServerPortFinder(minPort, maxPort, restriction, allowAnyPort);
        // Sets the shared static logger to OFF for each factory created, so the many info calls in
        // this class stay silent unless the level is raised afterwards.
        connectionLogger.setLevel(Level.OFF);
        this.selector = SelectorPool.acquire();
        // The thread name carries the federate name and the selector, which lets thread dumps tell
        // factories apart.
        selectorThread = new SelectorThread("prti1516e: " + federateName + " nio selector for " + this.selector);
        selectorThread.setDaemon(true);
    }

    private void start()
    {
        selectorThread.start();
    }

    @Override
    public Route connect(String address, ConnectionSettings factory) throws HcsException
    {
        try
        {
            int port = 0;
            if (address != null)
                port = Integer.parseInt(address);

            // openServerChannel is passed as the supplier of fresh unbound channels, so socket
            // options are set before ServerPortFinder binds them.
            ServerSocketChannel channel = channelFactory.bindServerChannel(this::openServerChannel, localAddress, port);
            ServerSocket socket = channel.socket();
            int localPort = socket.getLocalPort();
            connectionLogger.info("Bound " + channel);

            synchronized (pendingRegistrations)
            {
                pendingRegistrations.add(new PendingRegistration(channel,
                                                                 SelectionKey.OP_ACCEPT,
                                                                 new ServerAttachment(factory)));
            }
            // Wakes the blocked select so the selector thread reaches flushPendingRegistrations at
            // once instead of waiting for traffic on some other channel.
            this.selector.wakeup();

            String localAddress = describeLocalAddress(socket);
            if (!localAddress.matches(".*/\\d+"))
                localAddress = localAddress + "/" + localPort;

            return new ServerSocketHandle(channel, localAddress);
        }
        catch (UnknownHostException ex)
        {
            // Every branch here wraps the cause unchanged; BindException and SocketException are
            // IOException subclasses, so they would reach the last branch as well.
            throw new HcsException(ex);
        }
        catch (BindException ex)
        {
            throw new HcsException(ex);
        }
        catch (SocketException ex)
        {
            throw new HcsException(ex);
        }
        catch (IOException ex)
        {
            throw new HcsException(ex);
        }
    }
    
    /**
     * Opens a non-blocking server channel with its receive buffer set before binding, so accepted
     * sockets take that size. The size comes from LRC.TCP.buffer-size.receive, falling back to
     * LRC.TCP.buffer-size and then 65536.
     */
    private ServerSocketChannel openServerChannel() throws IOException, HcsException
    {
        // On SocketException the channel is closed and a new one opened. The counter starts at 3
        // and decrements after each test, so failures at 3, 2 and 1 retry and the fourth failure,
        // finding 0, throws; other IOExceptions leave at once.
        for (int attempts = 3; ; )
        {

            ServerSocketChannel channel = ServerSocketChannel.open();
            ServerSocket socket = channel.socket();
            try
            {
                channel.configureBlocking(false);

                connectionLogger.info("Created " + channel);

                int receiveBufferSize = getProperty("LRC.TCP.buffer-size.receive",
                                                    getInteger("LRC.TCP.buffer-size", 65536));
                socket.setReceiveBufferSize(receiveBufferSize);
                return channel;
            }
            catch (SocketException ex)
            {
                logMessage("Failed to create server socket (exception " + ex.getMessage() + "). Closing " + channel);
                StreamUtil.close(channel);
                if (attempts-- == 0)
                    throw new HcsException(ex);

            }
        }
    }

    /**
     * Stops the selector thread first, which returns the selector to the pool, then releases the
     * rate controller.
     */
    @Override
    public void close()
    {
        selectorThread.shutdown();
        rateController.release();
    }

    /**
     * Empty defaults, so each attachment overrides only the events it handles and any other event
     * is ignored.
     */
    private static class KeyHandlerAdapter implements KeyHandler
    {
        @Override
        public void onInvalidKey(SelectionKey key)
        {
        }

        @Override
        public void onClosedKey(SelectionKey key)
        {
        }

        @Override
        public void onAcceptable(SelectionKey key)
        {
        }

        @Override
        public void onReadable(SelectionKey key)
        {
        }
    }

    /**
     * Every key on the factory selector carries one of these as its attachment;
     * processSelectedKeys casts to it and calls at most one method per selected key.
     */
    private interface KeyHandler
    {

        void onInvalidKey(SelectionKey key);

        void onClosedKey(SelectionKey key);

        void onAcceptable(SelectionKey key);

        void onReadable(SelectionKey key);

    }
    
    /**
     * Accept handler for one listening channel; the settings given to connect supply an Endpoint
     * for each accepted socket.
     */
    private class ServerAttachment extends KeyHandlerAdapter
    {
        private ConnectionSettings skeletonFactory;

        private ServerAttachment(ConnectionSettings factory)
        {
            skeletonFactory = factory;
        }

        @Override
        public void onAcceptable(SelectionKey key)
        {
            ServerSocketChannel channel = (ServerSocketChannel) key.channel();
            try
            {
                SocketChannel acceptedChannel = channel.accept();
                // Accepted channels start in blocking mode and must be made non-blocking before
                // they can be registered with a selector.
                acceptedChannel.configureBlocking(false);

                Endpoint endPoint = skeletonFactory.createEndpoint();
                // With no endpoint the accepted socket is closed at once and no connection or
                // registration is created.
                if (endPoint == null)
                {
                    connectionLogger.log(Level.SEVERE, "Failed to accept new connection");
                    logMessage("Failed to accept new connection " + acceptedChannel);
                    acceptedChannel.close();
                }
                else
                {
                    try
                    {
                        NioTcpConnection connection = new NioTcpConnection(dispatcher, acceptedChannel, endPoint, dispatchInline);
                        connection.startPacketReader();

                        // Registered directly, not through pendingRegistrations, because this runs
                        // on the selector thread itself, between selects, where register cannot
                        // block.
                        acceptedChannel.register(selector, SelectionKey.OP_READ, new ConnectionAttachment(connection));
                    }
                    catch (IOException e)
                    {
                        // Closes the accepted socket when building or registering the connection
                        // fails, then rethrows to the outer catch, which only logs; the listening
                        // key stays registered and later accepts go on.
                        StreamUtil.close(acceptedChannel);
                        throw e;
                    }
                }
            }
            catch (IOException e)
            {
                connectionLogger.log(Level.SEVERE, "Failed to accept new connection", e);
            }
        }

        @Override
        public String toString()
        {
            return "ServerAttachment{" +
                    "_skeletonFactory=" + skeletonFactory +
                    '}';
        }
    }

    /**
     * Routes selector events for one connection: readable keys go to readAvailable, and an invalid
     * key or a closed channel aborts the connection and cancels the key.
     */
    private class ConnectionAttachment extends KeyHandlerAdapter
    {
        private final NioTcpConnection connection;

        public ConnectionAttachment(NioTcpConnection connection)
        {
            this.connection = connection;
        }

        @Override
        public void onInvalidKey(SelectionKey key)
        {
            // Only an invalid key on a still-open channel is printed to debug output; in both
            // cases the connection is aborted and the key cancelled.
            boolean open = key.channel().isOpen();
            String state = open? "open" : "closed";
            String message = "Key is invalid on " + state + " channel. " + key.channel() + " selector.isOpen " + selector.isOpen();
            if (open)
                Debug.println(message);
            connection.abort(message);
            key.cancel();
        }

        @Override
        public void onClosedKey(SelectionKey key)
        {
            // Reached when the key is still valid but the channel reports closed; the key is
            // cancelled so the selector stops returning it.
            String message = "Key.channel is closed. " + key.channel() + " selector.isOpen " + selector.isOpen();
            Debug.println(message);
            connection.abort(message);
            key.cancel();
        }

        @Override
        public void onReadable(SelectionKey key)
        {
            // Reads until the socket has nothing more, so several frames that arrived together are
            // all handled in this one event.
            connection.readAvailable();

        }

        @Override
        public String toString()
        {
            return "ConnectionAttachment{" +
                    "_connection=" + connection +
                    '}';
        }
    }
                
    /**
     * Runs on the selector thread after select. Each key is removed from the selected set first,
     * because the selector never removes it and it would otherwise be handled again in the next
     * round.
     */
    protected void processSelectedKeys()
    {
        for (Iterator i = selector.selectedKeys().iterator(); i.hasNext(); )
        {
            SelectionKey key = (SelectionKey) i.next();
            i.remove();
            KeyHandler handler = (KeyHandler) key.attachment();
            SelectableChannel channel = key.channel();
            if (key.isValid())
            {
                if (Debug.isEnabled())
                    ;
            }
            else if (channel.isOpen())
                Debug.println("Key is invalid " + handler);

            // Validity is tested before isAcceptable and isReadable because those throw
            // CancelledKeyException on a cancelled key; a closed channel is tested next so its key
            // is dropped instead of read.
            if (!key.isValid())
            {
                if (connectionLogger.isLoggable(Level.INFO))
                    connectionLogger.info(Thread.currentThread().toString() + " handling invalid key " + key);
                handler.onInvalidKey(key);
            }
            else if (!channel.isOpen())
            {
                if (connectionLogger.isLoggable(Level.INFO))
                    connectionLogger.info(Thread.currentThread().toString() + " handling non-open key " + key);
                handler.onClosedKey(key);
            }
            else if (key.isAcceptable())
            {
                if (connectionLogger.isLoggable(Level.INFO))
                    connectionLogger.info(Thread.currentThread().toString() + " handling acceptable key " + key);
                handler.onAcceptable(key);
            }
            else if (key.isReadable())
            {
                if (connectionLogger.isLoggable(Level.INFO))
                    connectionLogger.info(Thread.currentThread().toString() + " handling readable key " + key);
                handler.onReadable(key);
            }
            else
            {
                // A key that is valid and open but neither acceptable nor readable is only logged
                // and stays registered.
                Debug.println("Unknown key. " + key);
                connectionLogger.info(Thread.currentThread().toString() + " handling unknown key " + key);
            }
        }
    }

    /**
     * Reads length-prefixed packets in two states: state 1 reads the 4-byte length word and state
     * 2 reads the body. For channels registered with the selector, reading happens on the selector
     * thread through readAvailable. Sends pass through sendChain.
     */
    private class NioTcpConnection extends BasePacketConnection implements Connection2
    {
        private final SocketChannel channel;
        /**
         * Reused 4-byte buffer for every length word; body buffers are allocated fresh for each
         * frame.
         */
        private final ByteBuffer lengthHeader;
        private final InetAddress remoteAddress;
        private final int remotePort;

        private final SendStage sendChain;
        private final String connectionKey;
        private ByteBuffer readBuffer;
        private int readState;
        /**
         * Taken from the top bit of the last length word and consulted when that frame's body
         * completes.
         */
        private boolean remoteControl = false;
        /**
         * Set by setEnabled so that abort does not dispatch a null packet after a deliberate
         * close.
         */
        private boolean closing;
        /**
         * Volatile so a change from setHeaderFormat is seen both by senders and by the selector
         * thread parsing length words.
         */
        private volatile boolean useExtendedHeader;
        /**
         * Extracted from each length word and used only for control frames, of which only type 1
         * is dispatched.
         */
        protected int messageType;

        /**
         * Reads the peer address from the connected socket, sets socket options, builds the send
         * chain and leaves the reader waiting for a length word.
         */
        public NioTcpConnection(ConnectionListener2 dispatcher,
                                SocketChannel newChannel,
                                Endpoint endPoint, boolean dispatchInline) throws IOException
        {
            super(dispatcher, endPoint, federateName, dispatchInline);
            this.channel = newChannel;
            Socket socket = this.channel.socket();
            InetAddress inetAddress = socket.getInetAddress();
            try
            {
                // Rebuilding the address from its raw bytes gives an InetAddress carrying no host
                // name, so toString and getDescription show only the IP.
                this.remoteAddress = InetAddress.getByAddress(inetAddress.getAddress());
            }
            catch (UnknownHostException e)
            {
                throw new IOException("Failed to clean up IP address", e);
            }
            this.remotePort = socket.getPort();

            lengthHeader = ByteBuffer.allocate(4);

            readBuffer = lengthHeader;

            connectionInfo.description = "TCP connection, port " +
                    channel.socket().getLocalPort() +
                    " to port " +
                    channel.socket().getRemoteSocketAddress();

            // Key of local port and remote port, e.g. 4000 to 51234, used for Registry2;
            // setEnabled and closeChannel unregister it whether or not registerSockets was set.
            connectionKey = socket.getLocalPort() + " to " + remotePort;

            if (registerSockets) Registry2.register(connectionKey, socket);

            // This reads enableBundling, a different key from LRC.TCP.enableBundling used below;
            // unless it is set, TCP_NODELAY is turned on and small writes go out without delay.
            socket.setTcpNoDelay(!getBoolean("enableBundling"));
            socket.setKeepAlive(getBoolean("se.zalvivex.prti1516e.setKeepAlive", false));

            // Send and receive sizes each fall back to LRC.TCP.buffer-size and then to 65536.
            int defaultSize = getInteger("LRC.TCP.buffer-size", 65536);

            int sendBufferSize = getProperty("LRC.TCP.buffer-size.send", defaultSize);
            int receiveBufferSize = getProperty("LRC.TCP.buffer-size.receive", defaultSize);
            socket.setSendBufferSize(sendBufferSize);
            socket.setReceiveBufferSize(receiveBufferSize);

            // Each stage receives the chain built so far, so with all three options the outermost
            // stage is OutputStage, then bundling, smoothing, rate limiting and BufferingStage
            // around SocketSender.
            SendStage last = new SocketSender();

            boolean limitRate = getBoolean("LRC.TCP.limitRate");
            boolean smoothing = getBoolean("LRC.TCP.smoothing");
            boolean bundling = getBoolean("LRC.TCP.enableBundling");
            if (limitRate || smoothing || bundling)
            {
                last = new BufferingStage(last);
                OverflowSetting overflowStrategy =
                        new OverflowSetting("LRC.TCP.overflowStrategy",
                                            1, overflowStrategyNames);
                overflowStrategy.load();
                // An overflow value of 1 gives policy 1 and any other value gives 4; with
                // smoothing on, the rate limiter is given 1 regardless.
                int overflowPolicy = overflowStrategy.value() == 1 ?
                        1 : 4;

                if (limitRate)
                    last = RefillListener.rateLimit(last,
                                                    getInteger("LRC.TCP.packetRate", 0),
                                                    getInteger("LRC.TCP.bitRate", 0),
                                                    getLong("LRC.TCP.intervalMicros",
                                                            50000L),
                                                    smoothing ? 1 : overflowPolicy,
                                                    rateController);

                if (smoothing)
                    last = SmoothingStage.smooth(last,
                                                 getInteger("LRC.TCP.smoothBufferSize",
                                                            0),
                                                 overflowPolicy);

                // bundleAgeLimit is multiplied by 1000 before it is passed, so a setting of 5 is
                // handed on as 5000.
                if (bundling)
                    last = BundlingStage.bundle(last,
                                                getInteger("LRC.TCP.bundleSizeLimit",
                                                           0),
                                                getLong("LRC.TCP.bundleAgeLimit",
                                                        0L)
                                                        * 1000L);

                last = new OutputStage(last);
            }
            // With no option set the chain is the bare SocketSender, so send writes to the socket
            // on the calling thread.
            sendChain = last;

            // Must run last in the constructor so the reader starts in state 1 with the length
            // buffer ready.
            expectLength();
        }

        /**
         * Shuts the connection down: output true only shuts the write side and reading can go on,
         * false closes the socket. closing is set before the channel is touched so a later read or
         * write failure on it does not dispatch a null packet.
         */
        @Override
        public void setEnabled(boolean output)
        {
            String prefix = output ? "(output) " : "";
            Debug.println("Terminating " + prefix + "" + channel);
            super.setEnabled(output);
            closing = true;
            logMessage("Closing channel " + prefix +"" + this);
            closeChannel(output);
            Registry2.unregister(connectionKey);
            Debug.println("Terminated " + prefix + "" + this);
        }

        /**
         * Disposes the send chain before touching the socket. With output true only shutdownOutput
         * is called; otherwise the channel is closed, which also cancels its key on the factory
         * selector.
         */
        private void closeChannel(boolean output)
        {
            sendChain.dispose();
            try
            {
                if (output)
                {
                    channel.shutdownOutput();
                }
                else
                {
                    channel.close();
                    Registry2.unregister(connectionKey);
                }
            }
            catch (IOException e)
            {
                Debug.printStackTrace(e);
            }
        }

        /**
         * Resets position to 0 and limit to 4 so the next reads fill exactly one length word
         * before the state switch runs.
         */
        private void expectLength()
        {
            readState = 1;
            readBuffer = lengthHeader;
            readBuffer.rewind();
            readBuffer.limit(4);
        }

        /**
         * The buffer holds the length word and then the body, so the finished frame starts at
         * offset 0. Example: length 106 allocates 110 bytes, position starts at 4, and state 2
         * completes once 106 more bytes arrive.
         */
        private void expectBody(int length)
        {
            readState = 2;

            readBuffer = ByteBuffer.allocate(length + 4);
            readBuffer.putInt(length);
        }

        @Override
        public String toString()
        {
            return "NioTCPConnection " + remoteAddress + ":" + remotePort;
        }

        /**
         * Called on the selector thread for a readable key. A read may fill only part of
         * readBuffer, and the state switch runs only when it is full; the loop ends when a read
         * returns 0, on end of stream or on any failure.
         */
        public void readAvailable()
        {
            try
            {
                while (true)
                {
                    int bytesRead = 0;
                    try
                    {
                        bytesRead = channel.read(readBuffer);
                        // End of stream: the key on the factory selector is cancelled, the channel
                        // is given up to 1000 ms to switch to blocking mode, and then the
                        // connection fails.
                        if (bytesRead == -1)
                        {
                            Debug.println("bytesRead == -1, " + channel);
                            channel.keyFor(selector).cancel();
                            waitBlocking(channel, 1000);
                            fail("Socket channel closed after remote close (end of stream). " + channel);
                            return;
                        }
                        else if (bytesRead == 0)
                        {
                            // nothing more to read for now
                            return;
                        }
                    }
                    catch (ClosedChannelException ex)
                    {
                        // A read on an already closed channel only logs and returns; the
                        // connection is not failed a second time.
                        Debug.println("Channel closed: " + channel);
                        logMessage("Attempt to read from closed channel " + channel);
                        return;
                    }
                    catch (IOException ex)
                    {
                        fail("IOException in read: " + ex.getMessage());
                        return;
                    }


                    if (readBuffer.remaining() == 0)
                    {
                        switch (readState)
                        {
                            case 1:
                                // length word: top bit marks a control packet, bits 28-30 the message type
                                readBuffer.flip();
                                int length = readBuffer.getInt();
                                boolean control = (length & 0x80000000) != 0;
                                remoteControl = control;

                                messageType = AttributeUpdater.extractBits(length,
                                                                           30,
                                                                           28);
                                // Flag bits are masked off only for control frames or when
                                // extended headers are on; a plain frame keeps them, and if any is
                                // set it fails the bound below.
                                if (useExtendedHeader)
                                    length &= 0xfffffff;
                                else if (control)
                                    length &= 0xfffffff;

                                // After this check the length is never negative, since unmasked
                                // values have the top bit clear, and at most 268435451, so length
                                // + 4 in expectBody stays within int range.
                                if (length > 268435451)
                                {
                                    fail("Invalid data (" + packetPreview(4) + ") received from " + this);
                                    return;
                                }
                                expectBody(length);
                                break;

                            case 2:

                                // position equals the whole frame size, 4 plus the body, and that
                                // size is what bytesReceived counts; flip then sets position back
                                // to 0 so the views see the frame from its length word.
                                int packetLimit = readBuffer.position();
                                readBuffer.flip();


                                connectionInfo.packetsReceived++;
                                connectionInfo.bytesReceived += packetLimit;

                                try
                                {
                                    if (remoteControl)
                                    {
                                        // Control frames with any other message type are read
                                        // completely and dropped, and the reader still returns to
                                        // state 1.
                                        if (messageType == 1)
                                        {
                                            // Both views wrap the backing array starting at the
                                            // length word; the array offset is 0 because the
                                            // buffer came from ByteBuffer.allocate.
                                            MessageView messageView =
                                                    new MessageView(
                                                            readBuffer.array(),
                                                            readBuffer.arrayOffset());
                                            dispatchIncoming(messageView);
                                        }
                                    }
                                    else
                                    {
                                        AttributeFactory packetFactory =
                                                new AttributeFactory(
                                                        readBuffer.array(),
                                                        readBuffer.arrayOffset());
                                        dispatchIncoming(packetFactory);
                                    }
                                }
                                catch (ArrayIndexOutOfBoundsException e)
                                {
                                    // A parser reading past the end of the frame lands here; the
                                    // preview shows at most the first 10 bytes of the frame.
                                    fail("Bad packet (" + packetPreview(packetLimit) + ") from " + this);
                                    return;
                                }
                                catch (Exception ex)
                                {
                                    fail("Unexpected exception handling packet (" + packetPreview(packetLimit) + ") from " + this + ": " + ex.getMessage());
                                    return;
                                }
                                // Only a frame handled without error returns the reader to state
                                // 1; every failure above returns before this.
                                expectLength();
                                break;
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                // Any other exception from the loop, including one thrown while handling end of
                // stream, fails the connection.
                fail("Unexpected exception reading from " + this + ": " + ex.getMessage());
            }
        }

        /**
         * Formats at most 10 bytes from the buffer start with StringUtilities.toString and appends
         * three dots when the frame is longer. Example: packetLimit 110 shows the first 10 bytes
         * and the dots; the length check calls it with 4, showing only the length word.
         */
        @NotNull
        private String packetPreview(int packetLimit)
        {
            int packetLength = packetLimit - readBuffer.arrayOffset();
            int maxLength = Math.min(packetLength, 10);
            String suffix = packetLength > maxLength ? "..." : "";
            String prefix = StringUtilities.toString(Arrays.copyOfRange(readBuffer.array(), readBuffer.arrayOffset(), readBuffer.arrayOffset() + maxLength), maxLength);
            return prefix + suffix;
        }

        /**
         * Closes the socket before abort, so no more data is read from a connection being reported
         * as lost.
         */
        private void fail(String message)
        {
            logMessage(message);
            closeChannel(false);
            abort(message);
        }

        /**
         * Tries configureBlocking(true) every 2 ms until it succeeds or the timeout passes; that
         * call throws IllegalBlockingModeException while the channel is still registered with a
         * selector. It returns normally in both outcomes, and an interrupted sleep is printed and
         * the loop goes on.
         */
        public void waitBlocking(SocketChannel channel, long timeout) throws IOException
        {
            long end = System.currentTimeMillis() + timeout;
            while (System.currentTimeMillis() < end)
            {
                try
                {
                    channel.configureBlocking(true);
                    break;
                }
                catch (IllegalBlockingModeException ex)
                {
                    try
                    {
                        Thread.sleep(2);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void flush()
        {
            // Flushes the base connection before the send chain.
            super.flush();
            sendChain.flush();
        }

        /**
         * Marks the connection broken and stores the reason as its name; unless closing is set, a
         * null is passed to dispatchIncoming.
         */
        private void abort(String text)
        {
            logMessage("Connection " + this + " lost: " + text);
            setBroken(true);
            this.name = text;
            if (!closing)
            {
                dispatchIncoming(null);
            }
        }

        /**
         * Innermost stage of every send chain: writes an item's buffers to the socket on whichever
         * thread calls it.
         */
        private class SocketSender implements SendStage
        {

            /**
             * Limits the closed-channel message to the first failed write on this connection.
             */
            private boolean loggedClosedChannel = false;

            @Override
            public int sendPacket(SendItem sp, SendContext c)
            {
                try
                {
                    if (traceSockets)
                        System.out.println("TcpSocketStage.send(" + sp + ")");

                    // Synchronized on this stage, one per connection, so concurrent writers cannot
                    // interleave their buffers on the socket and the sent counters change together
                    // with the write.
                    synchronized (this)
                    {
                        NioTcpConnection.this.writeFully(sp.getBuffers());
                        NioTcpConnection.this.connectionInfo.bytesSent += sp.getSize();
                        NioTcpConnection.this.connectionInfo.packetsSent++;
                    }
                }
                catch (ClosedChannelException ex)
                {
                    if (!loggedClosedChannel)
                    {
                        logMessage("Attempt to write to closed channel "
                                   + NioTcpConnection.this.channel);
                        loggedClosedChannel = true;
                    }
                }
                catch (SocketException e)
                {
                    // A SocketException on a channel that is already closed is only printed; on an
                    // open channel it aborts the connection.
                    if (!channel.isOpen())
                    {
                        Debug.println("Socket has been closed");
                        Debug.printStackTrace(e);
                    }
                    else
                    {
                        String message = "Failed to send packet: " + e.getMessage();
                        logMessage(message);
                        abort(message);
                    }
                }
                catch (IOException e)
                {
                    String message = "Failed to send packet: " + e.getMessage();
                    logMessage(message);
                    abort(message);
                }
                catch (RuntimeException e)
                {
                    // Runtime failures are printed and otherwise ignored; the connection is not
                    // marked broken.
                    Debug.println("Failed to send packet: " + e.toString());
                }
                // A write failure on an open channel marks the connection broken; nothing is
                // rethrown, and 0 is returned in every case.
                return 0;
            }

            @Override
            public Object getOwner()
            {
                // Returns this stage itself.
                return this;
            }

            @Override
            public void flush()
            {
            }

            @Override
            public void dispose()
            {
            }

        }

        /**
         * Writes until every buffer is drained. A zero-byte write means the socket's send buffer
         * is full, so the channel registers for OP_WRITE on a selector borrowed from SelectorPool
         * and waits up to 30 seconds for space.
         */
        private void writeFully(ByteBuffer[] buffers) throws IOException
        {
            SelectionKey key = null;
            Selector selector = null;
            // cycle counts attempts since the last write that made progress, and a select that
            // found space takes one back. Example: two timed-out 30-second waits in a row bring it
            // to 2 and print the warning once; any bytes written reset it to 0.
            int cycle = 0;
            try
            {
                while (remainingBytes(buffers) != 0)
                {
                    long written = channel.write(buffers);
                    cycle++;
                    if (written < 0) throw new IOException("SocketChannel.write result < 0");

                    if (written == 0)
                    {
                        if (selector == null)
                        {
                            selector = SelectorPool.acquire();
                            // If the pool gives no selector, the loop writes again at once without
                            // waiting.
                            if (selector == null)
                                continue;
                        }
                        // Registering again on a selector the channel is already on returns the
                        // same key, so repeated stalls reuse one key.
                        key = channel.register(selector, SelectionKey.OP_WRITE);
                        if (selector.select(30000) == 0)
                        {
                            if (cycle == 2)
                            {
                                String endpoint = remoteAddress + ":" + remotePort;
                                System.out.println("Warning! Federate at " + endpoint + " cannot keep up with incoming ");
                                System.out.println("network data. Will keep trying to send.");
                            }
                        }
                        else
                        {
                            cycle--;
                        }
                    }
                    else
                    {
                        cycle = 0;
                    }
                }
            }
            finally
            {
                // A cancelled key leaves the selector only at its next selection, so selectNow
                // completes the deregistration before the selector goes back to the pool.
                if (key != null)
                    key.cancel();
                key = null;
                if (selector != null)
                {
                    selector.selectNow();
                    SelectorPool.release(selector);
                }
            }
        }

        /**
         * Sums remaining bytes over all buffers as a long, so the loop in writeFully ends only
         * when every buffer is empty.
         */
        private long remainingBytes(ByteBuffer[] buffers)
        {
            long result = 0;
            for (ByteBuffer buffer : buffers)
                result += buffer.remaining();
            return result;
        }

        /**
         * Frames one payload and passes it to the send chain; nothing is sent on a broken
         * connection. ByteBuffer.wrap shares the caller's array rather than copying it, and only
         * the first byteCount bytes are used.
         */
        @Override
        void send(final int callId, final int service, byte[] buffer, int byteCount, boolean flush)
        {
            if (isBroken())
            {
                Debug.println("Skipping send on broken connection " + channel);
                return;
            }

            int headerSize;
            ByteBuffer head;
            if (useExtendedHeader)
            {
                // extended header: flagged length, service and message code, call id
                headerSize = 3 * 4;
                boolean ack = false;
                if (ack)
                    headerSize += 8;
                head = ByteBuffer.wrap(new byte[headerSize]);
                // The length word counts the header bytes after it plus the payload: 100 payload
                // bytes give 108, a 112-byte frame, with the top bit and bit 28 set on top of the
                // length.
                int size = headerSize - 4 + byteCount;
                head.putInt(size | 0x80000000 | 0x10000000);
                int header = 0;
                // The short cast keeps only the low 16 bits of the service in the upper half of the
                // word; the sign-extension bits are shifted out.
                header |= (short) service << 16;
                header |= ack ? 0x2c00 : 0x3b00;
                head.putInt(header);
                head.putInt(callId);
                if (ack)
                {
                    head.putInt(989855744);
                    head.putInt(0);
                }
                head.flip();
            }
            else
            {
                headerSize = 10;
                head = ByteBuffer.wrap(new byte[headerSize]);
                // The length counts the 2-byte service and the 4-byte call id after it, so 100
                // payload bytes give 106 here and 110 bytes on the wire. While 6 + byteCount stays
                // within 268435451, the flag bits stay clear and the receiver accepts it as a
                // plain packet.
                head.putInt(6 + byteCount);
                // Only the low 16 bits of service are kept.
                head.putShort((short) service);
                head.putInt(callId);
                head.flip();
            }

            ByteBuffer[] buffers = {
                    head,
                    ByteBuffer.wrap(buffer, 0, byteCount)
            };
            // The item size is the full frame, header included, e.g. 10 + 100 = 110 for a plain
            // frame.
            SendItem packet =
                    new SocketSendItem(buffers,
                                       headerSize + byteCount, remoteAddress,
                                       remotePort, true,
                                       flush);

            // Passed with a null context; the stage's return value is not used.
            sendChain.sendPacket(packet, null);
            return;
        }

        @Override
        public void setHeaderFormat(boolean extended)
        {
            // Affects both the framing of later sends and how later incoming length words are
            // masked.
            this.useExtendedHeader = extended;
        }

        /**
         * @return The IP-address of the remote endpoint.
         */
        @Override
        public InetAddress getLocalAddress()
        {
            return remoteAddress;
        }

        /**
         * @return An <code>"address:port"</code>-string describing the remote connection endpoint of this connection. The
         *         address will be an <em>IP-address</em>, and <em>not</em> a DNS name.
         */
        @Override
        public String getDescription()
        {
            return remoteAddress.getHostAddress() + ":" + remotePort;
        }
    }

    /**
     * With debugDisconnect set, messages go to standard output with a prefix; otherwise they go to
     * Debug.
     */
    private void logMessage(String text)
    {
        if (debugDisconnect)
            System.out.println("DEBUG_DISCONNECT: " + text);
        else
            Debug.println(text);
    }

    /**
     * Route handed back for a bound listening channel; release closes the channel, which also
     * cancels its accept key on the factory selector.
     */
    private class ServerSocketHandle implements Route
    {
        private final ServerSocketChannel channel;
        private final String address;
        private boolean closed = false;

        ServerSocketHandle(ServerSocketChannel _channel, String address)
        {
            this.channel = _channel;
            this.address = address;
        }

        /**
         * @return The actual address and port where this server socket is bound, on the following format:
         *         <code>'<em>'address'</em>/<em>'port'</em>'</code>
         */
        @Override
        public String getAddress()
        {
            return address;
        }

        @Override
        public void release()
        {
            try
            {
                logMessage("Closing server socket " + channel);
                channel.close();
            }
            catch (IOException e)
            {
                Debug.printStackTrace(e);
            }
        }

        @Override
        public Connection2 connect(String host, Endpoint endPoint, boolean direct) throws HcsException
        {
            // Delegates to the factory's outbound connect; the listening channel plays no part in
            // it.
            return NioTcpConnectionFactory.this.connect(host, endPoint, direct);
        }

        @Override
        public String toString()
        {
            return channel.socket().toString();
        }
    }

    /**
     * This method provides suport for mapping multiple addresses to one federate
     */
    public Connection2 connect(String destinations, Endpoint endPoint, boolean direct) throws HcsException
    {
        // Elapsed time is printed in the finally block, whether the call returns a connection,
        // returns null or throws.
        long start = System.currentTimeMillis();
        try
        {
            String prefix = "tcp:";
            // Only the tcp: part of destinations is used; without one the method returns null
            // without opening anything.
            String addresses = HostAddresses.extractParam(prefix, destinations);
            if (addresses == null)
                return null; // no tcp destinations specified
            if (failConnections && new Random().nextInt(10) == 0)
                throw new HcsException("Forced connection failure to " + destinations + ".");

            // Every host shares the single port from requirePort, and all hosts are tried at the
            // same time.
            int port = HostAddresses.requirePort(addresses);
            SocketChannel channel = connectParallel(HostAddresses.splitHosts(addresses), port);
            return createConnection(endPoint, channel, direct);
        }
        catch (UnresolvedAddressException ex)
        {
            // UnresolvedAddressException is unchecked and comes from channel.connect on an address
            // that resolveAddresses could not resolve.
            throw new HcsException("connect.unknown.host||" + destinations, ex);
        }
        catch (BindException ex)
        {
            throw new HcsException("Cannot allocate local port when connecting. Port range full.", ex);
        }
        catch (IOException ex)
        {
            throw new HcsException("Cannot connect to " + destinations + ".", ex);
        }
        finally
        {
            long delay = System.currentTimeMillis() - start;
            Debug.println("connect to " + destinations + " took " + delay + " ms");
        }
    }

    /**
     * Starts a non-blocking connect to every resolved address on one pooled selector and returns
     * the first channel to finish; the finally block closes every other started channel. message
     * keeps the latest failure, so the exception thrown when nothing connects describes it.
     */
    private SocketChannel connectParallel(List<String> hosts, int port)
            throws HcsException
    {
        // Pairs each started channel with its target so the cleanup can close and name it.
        class PendingAttempt
        {
            private final SocketChannel channel;
            private final SocketAddress address;

            PendingAttempt(SocketChannel channel, SocketAddress address)
            {
                this.channel = channel;
                this.address = address;
            }
        }
        Selector selector = null;
        List<PendingAttempt> attempts = Lists.newArrayList();
        SocketChannel connectedChannel = null;
        String message = "Cannot connect to " + hosts;
        try
        {
            InetSocketAddress bindAddress = null;
            selector = SelectorPool.acquire();
            List<InetSocketAddress> addresses = resolveAddresses(hosts, port);
            for (InetSocketAddress socketAddress : addresses)
            {
                SocketChannel channel;
                synchronized (ServerPortFinder.guard)
                {
                    channel = SocketChannel.open();
                }
                channel.socket().setReuseAddress(true);
                channel.configureBlocking(false);
                // Registered before connect, with the target as attachment, so the key that
                // completes can name its address.
                SelectionKey connectKey = channel.register(selector, SelectionKey.OP_CONNECT, socketAddress);
                try
                {
                    // true means the connection completed at once; its key is cancelled and
                    // flushed with selectNow before the selector is given back, and the finally
                    // block still runs.
                    if (channel.connect(socketAddress))
                    {
                        connectKey.cancel();
                        selector.selectNow();
                        connectedChannel = channel;
                        Debug.println("Immediate connection to " + socketAddress);
                        return connectedChannel;
                    }
                    else
                    {
                        attempts.add(new PendingAttempt(channel, socketAddress));
                    }
                }
                catch (IOException ex)
                {
                    message = describeConnectFailure(ex, bindAddress, socketAddress);
                }
            }

            // The deadline starts after name resolution and every connect call, so those are not
            // counted against connectionTimeoutMillis.
            long timeout = System.currentTimeMillis() + connectionTimeoutMillis;
            // Loops while any key remains on the selector; each failed attempt cancels its key and
            // flushes it with selectNow, so the set shrinks as attempts fail.
            while (!selector.keys().isEmpty())
            {
                long remainingTime = timeout - System.currentTimeMillis();
                // Tested before select because select(0) would block without a limit. Example:
                // with 5000 ms and a first select returning after 1200 ms, the next waits at most
                // 3800 ms.
                if (remainingTime <= 0)
                {
                    Debug.println("Timeout while connecting to " + hosts + ".");
                    throw new HcsException("connect.timeout||" + hosts);
                }
                selector.select(remainingTime);
                for (Iterator iterator = selector.selectedKeys().iterator(); iterator.hasNext(); )
                {
                    SelectionKey key = (SelectionKey) iterator.next();
                    iterator.remove();
                    if (key.isConnectable())
                    {
                        SocketChannel channel = (SocketChannel) key.channel();
                        InetSocketAddress socketAddress = (InetSocketAddress) key.attachment();
                        try
                        {
                            // false means the connection is still pending; the key stays
                            // registered and is selected again.
                            if (channel.finishConnect())
                            {
                                key.cancel();
                                selector.selectNow();
                                connectedChannel = channel;
                                Debug.println("Completed connection to " + socketAddress);
                                return connectedChannel;
                            }
                        }
                        catch (IOException ex)
                        {
                            // The failed channel is closed and its key flushed, and the loop goes
                            // back to waiting for the other attempts.
                            message = describeConnectFailure(ex, bindAddress, socketAddress);
                            Debug.println(message);
                            logMessage(message);
                            key.cancel();
                            selector.selectNow();
                            channel.close();
                            break;
                        }
                    }
                }
            }
        }
        catch (ClosedChannelException ex)
        {
            // These branches only record the error; control then reaches the null check below,
            // which throws with this message.
            message = "Unexpected ClosedChannelException(" + ex.getMessage() + ") when connecting to " + hosts;
            Debug.reportUnexpectedException("parallelConnect", ex);
        }
        catch (SocketException ex)
        {
            message = "Unexpected SocketException(" + ex.getMessage() + ") when connecting to " + hosts;
            Debug.reportUnexpectedException("parallelConnect", ex);
        }
        catch (UnknownHostException ex)
        {
            message = "Unexpected UnknownHostException(" + ex.getMessage() + ") when connecting to " + hosts;
            Debug.reportUnexpectedException("parallelConnect", ex);
        }
        catch (IOException ex)
        {
            message = "Unexpected IOException(" + ex.getMessage() + ") when connecting to " + hosts;
            Debug.reportUnexpectedException("parallelConnect", ex);
        }
        finally
        {
            // Runs on every exit, including the returns above: every pending attempt except the
            // chosen channel is closed and the selector goes back to the pool.
            Debug.println("Closing " + attempts.size() + " unused channels");
            for (PendingAttempt attempt : attempts)
            {
                if (attempt.channel != connectedChannel)
                {
                    logMessage("   Closing attempt to " + attempt.address);
                    StreamUtil.close(attempt.channel);
                }
            }
            SelectorPool.release(selector);
        }

        // If we reach here, then there was no successfully connected socket
        if (connectedChannel == null)
            throw new HcsException(message);

        return connectedChannel;
    }

    /**
     * Builds one address per host, plus one per local interface address for the literal name
     * localhost, all on the same port. Example: localhost on a machine with two local addresses
     * gives three targets. InetSocketAddress resolves names here; a name that fails stays
     * unresolved and makes channel.connect throw UnresolvedAddressException.
     */
    private List<InetSocketAddress> resolveAddresses(List<String> hosts, int port) throws UnknownHostException
    {
        List<InetSocketAddress> result = Lists.newArrayList();
        for (String host : hosts)
        {
            result.add(new InetSocketAddress(host, port));
            if (host.equals("localhost"))
            {
                InetAddress[] addreses = LocalAddressResolver.getLocalAddresses();
                for (InetAddress address : addreses)
                {
                    result.add(new InetSocketAddress(address, port));
                }
            }
        }
        return result;
    }

    /**
     * Turns a connect failure into text; several branches produce keys with arguments separated by
     * double bars rather than sentences. BindException and ConnectException are tested before
     * SocketException, their parent, so the last SocketException branch sees only other
     * subclasses.
     */
    private String describeConnectFailure(IOException ex, InetSocketAddress bindAddress, InetSocketAddress socketAddress)
    {
        if (ex instanceof BindException)
        {
            return "Connect failed. Cannot bind to " + bindAddress + ". " + ex.getMessage();
        }
        else if (ex instanceof ClosedByInterruptException)
        {
            return "Connect interrupted. Cannot connect " + bindAddress + " to " + socketAddress + ". " + ex.getMessage();
        }
        else if (ex instanceof ConnectException)
        {
            if (bindAddress != null)
                return "connect.failed||" + bindAddress + "||" + socketAddress + "||" + ex.getMessage();
            else
                return "connect.failed.no.bind||" + socketAddress + "||" + ex.getMessage();
        }
        else if (ex instanceof SocketTimeoutException)
        {
            String text = (bindAddress != null) ? bindAddress.toString() + " " : "";
            return "Connection timeout. Cannot connect " + text + "to " + socketAddress + ".";
        }
        else if (ex instanceof UnknownHostException)
        {
            return "connect.unknown.host||" + socketAddress;
        }
        else if (ex instanceof SocketException)
        {
            String message = ex.getMessage();
            // Address-family errors are recognised by their message text and reported under their
            // own key.
            if (message.contains("family not supported") || message.contains("family unavailable"))
                return "address.family.not.supported||" + socketAddress;
            else
            {
                if (Debug.isEnabled())
                    Debug.reportUnexpectedException(("NioTcpConnectionFactory(" + socketAddress + ")"), ex);
                return "unexpected.socket.exception||" + socketAddress + "||" + message;
            }
        }
        else
            return "Unexpected exception. Cannot connect " + bindAddress + " to " + socketAddress + ". " + ex.getMessage();
    }

    /**
     * The channel is made non-blocking before the connection wraps it. Only non-direct connections
     * are queued for the factory selector, so only they are read through readAvailable; the wakeup
     * lets the selector thread register them at once.
     */
    private Connection2 createConnection(Endpoint endPoint, SocketChannel channel, boolean direct)
            throws IOException
    {
        channel.configureBlocking(false);
        NioTcpConnection connection = new NioTcpConnection(dispatcher, channel, endPoint, dispatchInline);
        connection.startPacketReader();
        if (!direct)
        {
            synchronized (pendingRegistrations)
            {
                pendingRegistrations.add(new PendingRegistration(channel,
                                                                 SelectionKey.OP_READ,
                                                                 new ConnectionAttachment(connection)));
            }
            selector.wakeup();
        }
        return connection;
    }

    private static String describeLocalAddress(ServerSocket socket) throws UnknownHostException
    {
        switch (LocalAddressPolicy.mode())
        {
            case 0:
                if (LocalAddressPolicy.useLocalHostName)
                    return localHostAddress();
                else
                {
                    InetAddress inetAddress = socket.getInetAddress();
                    if (isWildcardAddress(inetAddress))
                    {
                        InetAddress[] addresses =
                                LocalAddressResolver.getLocalAddressesMatching(
                                        Settings.getProperty("LRC.adapterBlacklist", ""));
                        List<String> hostAddresses = Lists.newArrayList();
                        for (InetAddress address : addresses)
                            hostAddresses.add(address.getHostAddress());
                        return Joiner.on(";").join(hostAddresses);
                    }
                    else
                        return inetAddress.getHostAddress();
                }

            case 1:
                return LocalAddressResolver.getLocalHost().getHostName();

            case 2:
                return LocalAddressPolicy.customAddress();

            default:
                return "";
        }
    }

    private static String localHostAddress() throws UnknownHostException
    {
        return LocalAddressResolver.getLocalHost().getHostAddress();
    }

    private static boolean isWildcardAddress(InetAddress address)
    {
        byte[] bytes = address.getAddress();
        byte sum = 0x00;
        for (int i = 0; i < bytes.length; i++)
            sum |= bytes[i];
        return sum == (byte) 0x00;
    }

    /**
     * Owns the factory selector for its lifetime: it alone selects on it, handles its keys and
     * performs the queued registrations, and it returns the selector to the pool when it exits.
     */
    private class SelectorThread extends Thread
    {
        /**
         * Volatile so a false written by shutdown on another thread is seen after the wakeup.
         */
        volatile boolean running = true;

        public SelectorThread(String name)
        {
            super(name);
        }

        @Override
        public void run()
        {
            connectionLogger.info("Started selector thread");
            try
            {
                while (running)
                {
                    try
                    {
                        // A nonzero se.zalvivex.prti1516e.tcpSocketTimeout delays every select round
                        // by that many milliseconds.
                        if (tcpSocketTimeout != 0)
                            try
                            {
                                sleep(tcpSocketTimeout);
                            }
                            catch (InterruptedException e)
                            {
                            }

                        int selected;
                        try
                        {
                            // Blocks until a key is ready or wakeup is called; a wakeup from
                            // connect, createConnection or shutdown returns 0, and the loop goes
                            // straight to flushPendingRegistrations.
                            selected = selector.select();
                            // Tested right after select so a shutdown wakeup exits without
                            // handling keys or registrations.
                            if (!running)
                                break;
                            if (selected > 0)
                                processSelectedKeys();
                        }
                        catch (NullPointerException e)
                        {
                            Debug.printStackTrace(e);
                        }
                        catch (ClosedChannelException e)
                        {
                            Debug.printStackTrace(e);
                        }
                        catch (CancelledKeyException e)
                        {
                            Debug.printStackTrace(e);
                        }
                        catch (ClosedSelectorException ex)
                        {
                            // A closed selector ends the thread; the finally block still returns
                            // it to the pool.
                            return;
                        }
                        // Registrations are applied here, on this thread between selects, the one
                        // point where register cannot block against a select in progress.
                        flushPendingRegistrations();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            finally
            {
                // Clearing the field lets shutdown stop calling wakeup on a selector that has gone
                // back to the pool.
                SelectorPool.release(selector);
                selector = null;
            }
        }

        /**
         * Clears running and, unless called from the selector thread itself, keeps waking the
         * selector and joining in 500 ms steps until the thread has ended; an interrupt during
         * join is ignored and the wait goes on.
         */
        public void shutdown()
        {
            running = false;
            if (selectorThread == currentThread())
                return;
            while (isAlive())
            {
                Selector s = selector;
                if (s != null)
                    s.wakeup();
                try
                {
                    join(500);
                }
                catch (InterruptedException e)
                {
                }
            }
        }
    }

    /**
     * A channel closed while it waited in the queue is skipped silently. The queue is cleared in
     * every case, so each registration is tried exactly once, and callers queueing at the same
     * time wait for the lock.
     */
    private void flushPendingRegistrations()
    {
        synchronized (pendingRegistrations)
        {
            for (PendingRegistration registration : pendingRegistrations)
            {
                try
                {
                    registration.register(selector);
                }
                catch (ClosedChannelException e)
                {

                }
            }
            pendingRegistrations.clear();
        }
    }

}
