/*
 * Provides TCP endpoints over non-blocking NIO channels: bind() opens a listening channel,
 * connect() opens outgoing ones, and each resulting socket is wrapped in an NioTcpConnection that
 * reads length-prefixed frames and writes through a configurable chain of send stages. One
 * SelectorThread owns the selector; threads other than it do not register channels themselves but
 * queue ChannelRegistration entries in pendingRegistrations and wake the selector, and the thread
 * registers them after each select. processSelectedKeys routes each ready key to the KeyHandler
 * stored as its attachment: a ServerAttachment for listening channels, which accepts connections,
 * or a ConnectionAttachment for connected ones, which reads data. Writes run on the caller's
 * thread and wait on a pooled temporary selector when the socket buffer is full. Instances come
 * from create(), which starts the selector thread; shutdown() stops it, and the thread then
 * returns the selector to SelectorPool.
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
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.IoUtils;
import se.zalvivex.prti1516e.util.Monitors;
import se.zalvivex.prti1516e.util.network.NetworkAdapters;
import se.zalvivex.prti1516e.util.settings.EnumSetting;
import se.zalvivex.prti1516e.util.settings.Settings;

class NioTcpConnectionFactory implements Binder
{
    /**
     * Static, so it is shared by every instance; each constructor sets its level to OFF, which
     * silences the info calls below.
     */
    private static Logger logger = Logger.getLogger("NioTcpConnectionFactory");
    /**
     * When set, every socket send prints the packet to standard output.
     */
    private final boolean traceSockets = Settings.getBoolean("se.zalvivex.prti1516e.traceSockets");
    /**
     * When set, each connection's socket is registered with Monitors under "localPort to
     * remotePort" and unregistered in close().
     */
    private final boolean registerSockets = Settings.getBoolean("se.zalvivex.prti1516e.registerSockets");
    /**
     * When set, connect() throws on purpose for roughly one call in ten.
     */
    private final boolean failConnections = Settings.getBoolean("se.zalvivex.prti1516e.XXfailConnections");
    /**
     * Read once at class load; in this class it is only printed by the static block.
     */
    private static final int tcpSocketThreshold = Settings.getInteger("se.zalvivex.prti1516e.tcpSocketThreshold", 0);
    /**
     * When nonzero, the selector thread sleeps this many milliseconds before each select.
     */
    private static final long tcpSocketTimeout = Settings.getLong("se.zalvivex.prti1516e.tcpSocketTimeout", 0L);
    private int receiveBufferSize = 32 * 1024;
    /**
     * Guarded by its own monitor: bind() and connectChannel() add entries on caller threads, and
     * registerPending() drains it on the selector thread.
     */
    private final LinkedList<ChannelRegistration> pendingRegistrations = new LinkedList<ChannelRegistration>();
    private final SocketBinder portBinder;
    private InetAddress localAddress;
    /**
     * Not final because the selector thread sets it to null after handing it back to SelectorPool
     * on exit.
     */
    private Selector selector;
    private final SelectorThread selectorThread;
    private final String name;
    private final ReceiveHandler connectionContext;
    private final boolean reliable;

    /**
     * Index 1 is the default for LRC.TCP.overflowStrategy; the NioTcpConnection constructor maps
     * the chosen index to a strategy code.
     */
    private static String[] overflowStrategyNames = new String[]{"Drop", "Block", "Warn"};

    static {
        if (Settings.getBoolean("se.zalvivex.prti1516e.printSettings")) {
            System.out.println("se.zalvivex.prti1516e.tcpSocketThreshold     = " + tcpSocketThreshold);
            System.out.println("se.zalvivex.prti1516e.tcpSocketTimeout       = " + tcpSocketTimeout);
        }
    }

    /**
     * Holds the arguments of a register call so the selector thread can replay it later.
     */
    private static class ChannelRegistration
    {
        private final SelectableChannel channel;
        private final int ops;
        private final Object attachment;

        ChannelRegistration(SelectableChannel channel, int ops, Object attachment)
        {
            this.channel = channel;
            this.ops = ops;
            this.attachment = attachment;
        }

        /**
         * Called only from registerPending on the selector thread, where no select() is in
         * progress that the register call would have to wait for.
         */
        public void register(Selector selector)
                throws ClosedChannelException
        {
            channel.register(selector, ops, attachment);
        }
    }

    /**
     * Construction and thread start are kept apart so the selector thread begins only after the
     * constructor has assigned every field it reads.
     */
    public static NioTcpConnectionFactory create(InetAddress initialAddress, int minPort, int maxPort,
                                                 PortRestriction portRestriction, boolean failOnNoAvailablePort, String name,
                                                 ReceiveHandler connectionContext, boolean reliable)
            throws UnknownHostException
    {
        NioTcpConnectionFactory instance = new NioTcpConnectionFactory(initialAddress, minPort, maxPort,
                                                                       portRestriction, failOnNoAvailablePort, name,
                                                                       connectionContext, reliable);
        instance.start();
        return instance;
    }

    private NioTcpConnectionFactory(InetAddress initialAddress, int minPort, int maxPort,
                                    PortRestriction portRestriction, boolean failOnNoAvailablePort, String name,
                                    ReceiveHandler connectionContext, boolean reliable)
            throws UnknownHostException
    {
        this.name = name;
        this.connectionContext = connectionContext;
        this.reliable = reliable;
        this.localAddress = initialAddress;
        // The port range, restriction and failOnNoAvailablePort flag are passed to SocketBinder,
        // which does the binding for bind() and connectChannel().
        portBinder = new SocketBinder(minPort, maxPort, portRestriction, failOnNoAvailablePort);
        NioTcpConnectionFactory.logger.setLevel(Level.OFF);
        // The selector comes from a shared pool and goes back to it when the selector thread ends.
        selector = SelectorPool.acquire();
        selectorThread = new SelectorThread("prti1516e: " + name + " nio selector for " + selector);
        // Daemon, so the selector thread alone does not keep the JVM running.
        selectorThread.setDaemon(true);
    }

    private void start()
    {
        selectorThread.start();
    }

    @Override
    public Endpoint bind(String address, DispatcherProvider skeletonProvider)
            throws HcsException
    {
        try {
            int requestedPort = 0;
            if (address != null) {
                // The address is a decimal port string, for example "4000" gives requestedPort
                // 4000; a null address leaves 0, which goes to portBinder unchanged.
                requestedPort = Integer.parseInt(address);
            }
            ServerSocketChannel ssc = openServerChannel();
            ServerSocket socket = ssc.socket();
            // The bound flag makes sure the new channel is closed when bindServerSocket throws,
            // while the exception still reaches the catch blocks below.
            boolean bound = false;
            try {
                portBinder.bindServerSocket(socket, localAddress, requestedPort);
                bound = true;
            }
            finally {
                if (!bound) {
                    IoUtils.closeQuietly(ssc);
                }
            }
            int localPort = socket.getLocalPort();
            logger.info("Bound " + ssc);
            // The channel is queued rather than registered here, and the wakeup below makes a
            // blocked select() return so the selector thread reaches registerPending and starts
            // watching for OP_ACCEPT.
            synchronized (pendingRegistrations) {
                pendingRegistrations.add(new ChannelRegistration(ssc, SelectionKey.OP_ACCEPT,
                                                                 new ServerAttachment(skeletonProvider)));
            }
            selector.wakeup();
            String finalAddress = getAdvertisedAddress(socket);
            return new BoundServer(ssc, finalAddress + "/" + localPort);
        } catch (UnknownHostException ex) {
            throw new HcsException(ex);
        } catch (BindException ex) {
            throw new HcsException(ex);
        } catch (SocketException ex) {
            throw new HcsException(ex);
        } catch (IOException ex) {
            throw new HcsException(ex);
        }
    }

    private ServerSocketChannel openServerChannel()
            throws IOException, HcsException
    {
        // The post-decrement check lets failures with attempts 3, 2 and 1 retry and throws on the
        // fourth, so at most four channels are opened.
        int attempts = 3;
        while (true) {
            ServerSocketChannel ssc = ServerSocketChannel.open();
            ServerSocket socket = ssc.socket();
            try {
                ssc.configureBlocking(false);
                logger.info("Created " + ssc);
                // Applied to the listening socket before bind() binds it; NioTcpConnection sets
                // the buffer sizes again on each connection.
                socket.setReceiveBufferSize(Settings.getInteger("LRC.TCP.buffer-size", 65536));
                return ssc;
            }
            catch (SocketException e) {
                IoUtils.closeQuietly(ssc);
                if (attempts-- == 0) {
                    throw new HcsException(e);
                }
            }
        }
    }

    @Override
    public void shutdown()
    {
        selectorThread.shutdown();
    }

    /**
     * Entries whose channel closed while queued raise ClosedChannelException and are dropped; the
     * list is cleared afterwards so each entry is used once.
     */
    private void registerPending()
    {
        synchronized (pendingRegistrations) {
            for (ChannelRegistration registration : pendingRegistrations) {
                try {
                    registration.register(selector);
                }
                catch (ClosedChannelException e) {
                }
            }
            pendingRegistrations.clear();
        }
    }

    /**
     * The events processSelectedKeys distinguishes; every key registered by this class carries an
     * implementation of it as its attachment.
     */
    private interface KeyHandler
    {
        void onInvalid(SelectionKey key);

        void onClosed(SelectionKey key);

        void onAcceptable(SelectionKey key);

        void onReadable(SelectionKey key);
    }

    /**
     * No-op defaults so each attachment overrides only the events it cares about; an invalid or
     * closed key on a listening channel is therefore ignored.
     */
    private static class KeyHandlerAdapter
            implements KeyHandler
    {
        @Override
        public void onInvalid(SelectionKey key)
        {
        }

        @Override
        public void onClosed(SelectionKey key)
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

    private class ServerAttachment
            extends NioTcpConnectionFactory.KeyHandlerAdapter
    {
        private DispatcherProvider skeletonFactory;

        private ServerAttachment(DispatcherProvider skeletonFactory)
        {
            this.skeletonFactory = skeletonFactory;
        }

        /**
         * Runs on the selector thread when a listening channel has a pending connection.
         */
        @Override
        public void onAcceptable(SelectionKey key)
        {
            ServerSocketChannel ssc = (ServerSocketChannel) key.channel();
            try {
                SocketChannel sc = ssc.accept();
                sc.configureBlocking(false);
                // Each accepted connection asks the provider for its own dispatcher; a null result
                // closes the new socket instead of serving it.
                PacketDispatcher receiver = skeletonFactory.getDispatcher();
                if (receiver == null) {
                    NioTcpConnectionFactory.this.logger.log(Level.SEVERE, "Failed to accept new connection");
                    sc.close();
                }
                else {
                    try {
                        NioTcpConnection connection = new NioTcpConnection(connectionContext, sc, receiver, reliable);
                        connection.startReader();
                        // Registered directly instead of through the queue, since this runs on the
                        // selector thread between selects.
                        sc.register(NioTcpConnectionFactory.this.selector, SelectionKey.OP_READ, new ConnectionAttachment(connection));
                    }
                    catch (IOException ex) {
                        // The socket is closed before rethrowing so the outer catch only has to
                        // log.
                        IoUtils.closeQuietly(sc);
                        throw ex;
                    }
                }
            }
            catch (IOException ex) {
                NioTcpConnectionFactory.this.logger.log(Level.SEVERE, "Failed to accept new connection", ex);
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

    private class ConnectionAttachment
            extends NioTcpConnectionFactory.KeyHandlerAdapter
    {
        private final NioTcpConnectionFactory.NioTcpConnection _connection;

        public ConnectionAttachment(NioTcpConnectionFactory.NioTcpConnection connection)
        {
            _connection = connection;
        }

        /**
         * Prints to Debug only while the channel is still open; in both cases the connection is
         * failed before its key is cancelled.
         */
        @Override
        public void onInvalid(SelectionKey key)
        {
            boolean open = key.channel().isOpen();
            String state = open ? "open" : "closed";
            String text = "Key is invalid on " + state + " channel. " + key.channel() + " selector.isOpen " + NioTcpConnectionFactory.this.selector.isOpen();
            if (open) {
                Debug.println(text);
            }
            _connection.failConnection(text);
            key.cancel();
        }

        /**
         * Called when the key is still valid but its channel is closed; fails the connection with
         * the text and cancels the key.
         */
        @Override
        public void onClosed(SelectionKey key)
        {
            String text = "Key.channel is closed. " + key.channel() + " selector.isOpen " + NioTcpConnectionFactory.this.selector.isOpen();
            Debug.println(text);
            _connection.failConnection(text);
            key.cancel();
        }

        @Override
        public void onReadable(SelectionKey key)
        {
            _connection.readAvailable();
        }

        @Override
        public String toString()
        {
            return "ConnectionAttachment{" +
                   "_connection=" + _connection +
                   '}';
        }
    }

    private static String stateName(boolean open)
    {
        if (open) {
            return "Open";
        }
        return "Closed";
    }

    /**
     * Builds a space-separated list of readiness flags for debug output, for example OP_ACCEPT
     * together with OP_READ gives "ACCEPT READ ".
     */
    private static String opsToString(int ops)
    {
        StringBuffer buffer = new StringBuffer(16);
        if ((ops & SelectionKey.OP_ACCEPT) != 0) {
            buffer.append("ACCEPT ");
        }
        if ((ops & SelectionKey.OP_CONNECT) != 0) {
            buffer.append("CONNECT ");
        }
        if ((ops & SelectionKey.OP_READ) != 0) {
            buffer.append("READ ");
        }
        if ((ops & SelectionKey.OP_WRITE) != 0) {
            buffer.append("WRITE");
        }
        return buffer.toString();
    }

    /**
     * Handles every key from the last select on the selector thread, choosing one handler event
     * per key.
     */
    protected void processSelectedKeys()
    {
        Iterator<SelectionKey> it = selector.selectedKeys().iterator();
        while (it.hasNext()) {
            SelectionKey key = it.next();
            // A selector never removes keys from its selected set by itself, so a key left there
            // would be handled again after the next select.
            it.remove();
            // The cast holds because every registration in this class attaches a ServerAttachment
            // or a ConnectionAttachment.
            KeyHandler handler = (KeyHandler) key.attachment();
            SelectableChannel channel = key.channel();
            if (key.isValid()) {
                if (Debug.isEnabled()) {
                    Debug.println("" + opsToString(key.readyOps()) + " " + stateName(channel.isOpen())
                                  + " " + handler);
                }
            }
            else if (channel.isOpen()) {
                Debug.println("Key is invalid " + handler);
            }
            // Validity is checked first because isAcceptable and isReadable throw
            // CancelledKeyException on a cancelled key.
            if (!key.isValid()) {
                if (logger.isLoggable(Level.INFO)) {
                    logger.info(Thread.currentThread().toString() + " handling invalid key " + key);
                }
                handler.onInvalid(key);
            }
            else if (!channel.isOpen()) {
                if (logger.isLoggable(Level.INFO)) {
                    logger.info(Thread.currentThread().toString() + " handling non-open key " + key);
                }
                handler.onClosed(key);
            }
            else if (key.isAcceptable()) {
                if (logger.isLoggable(Level.INFO)) {
                    logger.info(Thread.currentThread().toString()
                                + " handling acceptable key " + key);
                }
                handler.onAcceptable(key);
            }
            else if (key.isReadable()) {
                if (logger.isLoggable(Level.INFO)) {
                    logger.info(Thread.currentThread().toString() + " handling readable key " + key);
                }
                handler.onReadable(key);
            }
            else {
                Debug.println("Unknown key. " + key);
                logger.info(Thread.currentThread().toString() + " handling unknown key " + key);
            }
        }
    }

    /**
     * One TCP connection: incoming bytes go through a two-state reader (header, then body) into
     * dispatchPacket, and outgoing packets get a header in sendPacket and pass through the stage
     * chain to the socket.
     */
    private class NioTcpConnection
            extends ConnectionBase
            implements Connection2
    {
        private final SocketChannel channel;
        /**
         * Reused for every 4-byte header; buffer points either at it or at a freshly allocated
         * frame buffer.
         */
        private final ByteBuffer headerBuffer;
        private ByteBuffer buffer;
        private final InetAddress remoteAddress;
        private final int remotePort;
        /**
         * 1 while a header is being read, 2 while a body is being read.
         */
        private int readState;
        /**
         * Taken from the last header and used when its body has been read completely.
         */
        private boolean controlMessage;
        private final se.zalvivex.prti1516e.flowcontrol.Channel stage;
        private final String localEndpoint;
        private boolean terminated;
        /**
         * Changed through setExtendedHeader; selects the header layout in sendPacket and makes
         * readAvailable mask the size of every header.
         */
        private boolean useExtendedHeader;
        protected int messageType;

        public NioTcpConnection(ReceiveHandler receiver, SocketChannel channel,
                                PacketDispatcher dispatcher, boolean reliable)
                throws IOException
        {
            super(receiver, dispatcher, NioTcpConnectionFactory.this.name, reliable);
            controlMessage = false;
            this.channel = channel;
            Socket socket = this.channel.socket();
            remoteAddress = socket.getInetAddress();
            remotePort = socket.getPort();
            headerBuffer = ByteBuffer.allocate(4);
            buffer = headerBuffer;
            buffers.label = "TCP connection, port " + this.channel.socket().getLocalPort() + " to port " + this.channel.socket().getPort() + " on ";
            localEndpoint = socket.getLocalPort() + " to " + remotePort;
            if (registerSockets) {
                Monitors.register(localEndpoint, socket);
            }
            // TCP_NODELAY is on unless the global "enableBundling" setting is true, in which case
            // Nagle's algorithm may batch small writes; this is a different key from
            // LRC.TCP.enableBundling below.
            socket.setTcpNoDelay(!Settings.getBoolean("enableBundling"));
            int bufferSize = Settings.getInteger("LRC.TCP.buffer-size", 65536);
            socket.setSendBufferSize(bufferSize);
            socket.setReceiveBufferSize(bufferSize);
            // The innermost stage, which writes to the socket; it stays the whole chain when no
            // optional stage is enabled.
            se.zalvivex.prti1516e.flowcontrol.Channel socketSendStage = new NioTcpConnection.SocketSendStage();
            boolean limitSendRate = Settings.getBoolean("LRC.TCP.limitRate");
            boolean enableSmoothing = Settings.getBoolean("LRC.TCP.smoothing");
            boolean enableBundling = Settings.getBoolean("LRC.TCP.enableBundling");
            boolean anyEnabled = limitSendRate || enableSmoothing || enableBundling;
            if (anyEnabled) {
                se.zalvivex.prti1516e.flowcontrol.Channel stage = new se.zalvivex.prti1516e.stage.BaseChannel(socketSendStage);
                EnumSetting setting = new EnumSetting("LRC.TCP.overflowStrategy", 1, overflowStrategyNames);
                setting.load();
                int overflowStrategy;
                // Index 1 ("Block" in overflowStrategyNames) maps to strategy 1, and any other
                // index maps to 4.
                if (setting.getIndex() == 1) {
                    overflowStrategy = 1;
                }
                else {
                    overflowStrategy = 4;
                }
                if (limitSendRate) {
                    // The throttler is given strategy 1 whenever smoothing is also on, whatever
                    // the setting says.
                    stage = se.zalvivex.prti1516e.flowcontrol.Throttler.create(stage, Settings.getInteger("LRC.TCP.packetRate", 0000).intValue(), Settings.getInteger("LRC.TCP.bitRate", 0000).intValue(), Settings.getLong("LRC.TCP.intervalMicros", 50000L).longValue(), enableSmoothing ? 1 : overflowStrategy);
                }
                if (enableSmoothing) {
                    stage = se.zalvivex.prti1516e.stage.SmoothingChannel.create(stage, Settings.getInteger("LRC.TCP.smoothBufferSize", 0000).intValue(), overflowStrategy);
                }
                if (enableBundling) {
                    // The bundle age setting is multiplied by 1000 before it is passed on.
                    stage = se.zalvivex.prti1516e.stage.BundlingChannel.create(stage, Settings.getInteger("LRC.TCP.bundleSizeLimit", 0000).intValue(), Settings.getLong("LRC.TCP.bundleAgeLimit", 0L).longValue() * 1000L);
                }
                // Each create call takes the previous stage as its first argument, so the stage
                // created last is the outermost, and the wrapper around it is what sendPacket
                // feeds.
                socketSendStage = new se.zalvivex.prti1516e.stage.ChannelWrapper(stage);
            }
            stage = socketSendStage;
            // Leaves the reader waiting for a header.
            clearPendingResults();
        }

        @Override
        public void close()
        {
            Debug.println("Terminating " + channel);
            super.close();
            // Set before the channel closes, so any failConnection triggered afterwards skips
            // dispatching its null frame.
            terminated = true;
            Socket s = channel.socket();
            if (!s.isOutputShutdown()) {
                try {
                    // Shuts down only the output side of the socket; errors are ignored since the
                    // channel is closed right after.
                    s.shutdownOutput();
                }
                catch (IOException e) {
                }
            }
            discardQueued();
            Monitors.unregister(localEndpoint);
            Debug.println("Terminated " + this);
        }

        /**
         * Flushes the outermost stage and then closes the channel; used by close() and by the read
         * paths that give up on the connection.
         */
        private void discardQueued()
        {
            stage.flush();
            try {
                channel.close();
            }
            catch (IOException e) {
                Debug.printStackTrace(e);
            }
        }

        /**
         * State 1: rewinding sets the position to 0, and the limit of 4 makes the next reads fill
         * exactly one header int.
         */
        private void clearPendingResults()
        {
            readState = 1;
            buffer = headerBuffer;
            buffer.rewind();
            buffer.limit(4);
        }

        /**
         * State 2: the buffer gets resultSize + 4 bytes with the size written first, so the
         * finished buffer holds the prefix and the body, and the 4-byte position leaves exactly
         * resultSize bytes to read; size 16 gives a 20-byte buffer with 16 bytes to fill.
         */
        private void getResult(int resultSize)
        {
            readState = 2;
            buffer = ByteBuffer.allocate(resultSize + 4);
            buffer.putInt(resultSize);
        }

        @Override
        public String toString()
        {
            return "NioTCPConnection " + remoteAddress + ":" + remotePort;
        }

        /**
         * Called on the selector thread from onReadable; it keeps reading until read returns 0, so
         * every complete frame already in the socket is handled in one call.
         */
        public void readAvailable()
        {
            while (true) {
                try {
                    int bytesRead = channel.read(buffer);
                    // -1 means the peer closed the stream: the key is cancelled in the factory's
                    // selector, the channel is made blocking and closed, and the connection is
                    // failed.
                    if (bytesRead == -1) {
                        Debug.println("bytesRead == -1, " + channel);
                        try {
                            channel.socket();
                            SelectionKey k = channel.keyFor(selector);
                            k.cancel();
                            channel.configureBlocking(true);
                            Debug.println("Socket channel closed after remote close. " + channel);
                            discardQueued();
                        }
                        catch (IOException e) {
                            Debug.printStackTrace(e);
                        }
                        failConnection("End of stream");
                        break;
                    }
                    else if (bytesRead == 0) {
                        break;
                    }
                }
                catch (ClosedChannelException e) {
                    Debug.println("Channel closed: " + channel);
                    break;
                }
                catch (IOException ex) {
                    String message = "IOException in read: " + ex.getMessage();
                    Debug.println(message);
                    discardQueued();
                    failConnection(message);
                    break;
                }
                // A full buffer means the whole header or the whole frame has arrived; partial
                // reads leave it unfilled, and the next pass or the next readable event continues
                // from the same position.
                if (buffer.remaining() == 0) {
                    switch (readState) {
                    case 1:
                        // Header word: bit 31 flags a control message, bits 28-30 hold the message type
                        buffer.flip();
                        // Example: header 0x9000006C has bit 31 set and type 1, and masking the
                        // low 28 bits gives a size of 108; with neither the extended header nor
                        // the control bit, nonzero type bits stay in the size and push it past the
                        // limit checked below.
                        int messageSize = buffer.getInt();
                        controlMessage = (messageSize & 0x80000000) != 0;
                        messageType = BitFields.extractBits(messageSize, 30, 28);
                        if (useExtendedHeader) {
                            messageSize &= 0xFFFFFFF;
                        }
                        else if (controlMessage) {
                            messageSize &= 0xFFFFFFF;
                        }
                        // The limit keeps resultSize + 4 in getResult within 28 bits: 0xFFFFFFF -
                        // 4 + 4 is 0xFFFFFFF.
                        if (messageSize < 0 || messageSize > 0xFFFFFFF - 4) {
                            String message = "Invalid message size: " + messageSize;
                            Debug.println(message);
                            discardQueued();
                            failConnection(message);
                            // return ends reading altogether, while the breaks in this switch only
                            // leave the switch and let the loop read on.
                            return;
                        }
                        getResult(messageSize);
                        break;

                    case 2:
                        // The position includes the 4-byte prefix, so a 108-byte body adds 112 to
                        // bytesReceived.
                        int resultSize = buffer.position();
                        buffer.flip();
                        buffers.packetsReceived++;
                        buffers.bytesReceived += resultSize;
                        // Control frames are dispatched as EncodedRecord only when their type is
                        // 1, and other types are read and dropped; plain frames go out as
                        // PlainRecord, and both start at the backing array's offset, which holds
                        // the size prefix.
                        if (controlMessage) {
                            if (messageType == 1) {
                                dispatchPacket(new EncodedRecord(buffer.array(), buffer.arrayOffset()));
                            }
                        }
                        else {
                            dispatchPacket(new PlainRecord(buffer.array(), buffer.arrayOffset()));
                        }
                        // The frame buffer is not reused; the next read starts a new header in
                        // headerBuffer.
                        clearPendingResults();
                        break;
                    }
                }
            }
        }

        /**
         * Marking the connection broken makes sendPacket skip later sends; the null frame goes to
         * dispatchPacket only if close() has not yet run.
         */
        private void failConnection(String message)
        {
            setBroken(true);
            description = message;
            if (!terminated) {
                dispatchPacket((Frame) null);
            }
        }

        /**
         * The stage that performs the actual socket write, on whichever thread calls send.
         */
        private class SocketSendStage
                implements se.zalvivex.prti1516e.flowcontrol.Channel
        {
            @Override
            public int send(se.zalvivex.prti1516e.flowcontrol.Packet packet, se.zalvivex.prti1516e.flowcontrol.ReadyListener readyListener)
            {
                try {
                    if (traceSockets) {
                        System.out.println("TcpSocketStage.send(" + packet + ")");
                    }
                    // Serializes writes on this stage so the header and body buffers of two
                    // packets sent at once never interleave on the socket.
                    synchronized (this) {
                        writeBuffers(packet.getBuffers(), 0, packet.getLength());
                        buffers.bytesSent += packet.getLength();
                        buffers.packetsSent++;
                    }
                }
                catch (SocketException e) {
                    // If the channel is already closed, the error is only logged and the
                    // connection is not failed a second time.
                    if (!channel.isOpen()) {
                        Debug.println("Socket has been closed");
                        Debug.printStackTrace(e);
                    }
                    else {
                        String message = "Failed to send packet: " + e.getLocalizedMessage();
                        Debug.println(message);
                        failConnection(message);
                    }
                }
                catch (IOException e) {
                    String message = "Failed to send packet: " + e.getLocalizedMessage();
                    Debug.println(message);
                    failConnection(message);
                }
                // Returns 0 in every case, including after a failed send.
                return 0;
            }

            @Override
            public Object asSelf()
            {
                return this;
            }

            @Override
            public void flush()
            {
            }
        }

        /**
         * Gathering write that loops until every buffer is drained, waiting for write readiness
         * when the socket accepts nothing.
         */
        private void writeBuffers(ByteBuffer[] buffers, int offset, int count)
                throws IOException
        {
            Selector sel = null;
            SelectionKey key = null;
            try {
                int timeouts = 0;
                while (remaining(buffers) != 0) {
                    long n = channel.write(buffers);
                    timeouts++;
                    if (n < 0L) {
                        throw new IOException("SocketChannel.write result < 0");
                    }
                    // Zero bytes means the socket send buffer is full; the wait uses a pooled
                    // selector of its own, so the factory's selector is not involved.
                    if (n == 0L) {
                        if (sel == null) {
                            sel = SelectorPool.acquire();
                            if (sel == null) {
                                // Without a pooled selector the loop retries the write at once
                                // without waiting.
                                continue;
                            }
                        }
                        key = channel.register(sel, SelectionKey.OP_WRITE);
                        // Waits at most 30 seconds for the socket to become writable.
                        int numkeys = sel.select(30000);
                        if (numkeys == 0) {
                            // Trace: a write of 0 makes timeouts 1 and the select times out; the
                            // next write of 0 makes it 2 and a second timeout prints the warning
                            // once; later passes reach 3 and more and stay silent until progress
                            // resets the count.
                            if (timeouts == 2) {
                                String address = remoteAddress + ":" + remotePort;
                                System.out.println("Warning! Federate at " + address
                                                   + " cannot keep up with incoming ");
                                System.out.println("network data. Will keep trying to send.");
                            }
                            continue;
                        }
                        // A select that did report readiness is not counted as a timeout.
                        --timeouts;
                    }
                    else {
                        timeouts = 0;
                    }
                }
            }
            finally {
                if (key != null) {
                    // A cancelled key leaves its selector only at that selector's next selection,
                    // so selectNow clears the registration before the selector goes back to the
                    // pool.
                    key.cancel();
                    key = null;
                }
                if (sel != null) {
                    sel.selectNow();
                    SelectorPool.release(sel);
                }
            }
        }

        /**
         * Sums the remaining bytes of all buffers; writeBuffers stops when this reaches 0.
         */
        private long remaining(ByteBuffer[] buffers)
        {
            long remaining = 0L;
            for (ByteBuffer buffer : buffers) {
                remaining += buffer.remaining();
            }
            return remaining;
        }

        /**
         * Frames one message: builds a header, pairs it with the data, and hands the packet to the
         * outermost stage.
         */
        @Override
        void sendPacket(int connectionId, int classId, byte[] data, int length, boolean sync)
        {
            if (isBroken()) {
                Debug.println("Skipping send on broken connection " + channel);
                return;
            }
            int extraLength;
            // With versionStringBitField at 0, the extended header is 12 bytes.
            int versionStringBitField = 0;
            if (useExtendedHeader) {
                extraLength = 12;
                if (versionStringBitField != 0) {
                    extraLength += 8;
                }
            }
            else {
                // Plain header: a 4-byte size, a 2-byte class id and a 4-byte connection id, 10
                // bytes in all.
                extraLength = 10;
            }
            ByteBuffer header = ByteBuffer.wrap(new byte[extraLength]);
            if (useExtendedHeader) {
                // The size counts everything after the size word; for length 100 it is 108, and
                // the word becomes 0x9000006C, which readAvailable decodes as a control frame of
                // type 1 carrying a 108-byte body.
                int dataLength = (length + extraLength) - 4;
                header.putInt(dataLength | 0x80000000 | (1 << 28));
                int temp = 0;
                // The short cast keeps the low 16 bits of classId, and the shift places them in
                // the upper half of the word while the sign extension is shifted out.
                temp |= ((short) classId) << 16;
                if (versionStringBitField != 0) {
                    temp |= 0x00002c00;
                }
                else {
                    temp |= 0x00003b00;
                }
                header.putInt(temp);
                header.putInt(connectionId);
                if (versionStringBitField != 0) {
                    header.putInt(0x3B000000);
                    header.putInt(versionStringBitField);
                }
                header.flip();
            }
            else {
                // The size covers the class id, the connection id and the data; length 100 gives a
                // size word of 106 and a 110-byte frame.
                header.putInt(length + 6);
                header.putShort((short) classId);
                header.putInt(connectionId);
                header.flip();
            }
            // Header and data stay separate buffers and are written together by one gathering
            // write.
            ByteBuffer[] buffers = new ByteBuffer[2];
            buffers[0] = header;
            buffers[1] = ByteBuffer.wrap(data, 0, length);
            SocketPacket packet = new SocketPacket(buffers, extraLength + length, remoteAddress,
                                                   remotePort, true, sync);
            stage.send(packet, null);
        }

        @Override
        public void setExtendedHeader(boolean extendedHeader)
        {
            // Affects both how sendPacket builds headers and how readAvailable masks incoming
            // sizes.
            useExtendedHeader = extendedHeader;
        }
    }

    /**
     * The Endpoint returned by bind(): it reports the advertised address, closes the listening
     * channel, and opens outgoing connections.
     */
    private class BoundServer
            implements Endpoint
    {
        private final ServerSocketChannel serverChannel;
        private final String address;
        private boolean closed;
        private int localPort;
        private boolean bindLocalSocket;

        BoundServer(ServerSocketChannel serverChannel, String address)
        {
            // Read once per endpoint; decides which local port connect() asks for.
            bindLocalSocket = Settings.getBoolean("TCP.bindLocalSocket");
            closed = false;
            this.serverChannel = serverChannel;
            this.address = address;
            localPort = serverChannel.socket().getLocalPort();
        }

        @Override
        public String getAddress()
        {
            return address;
        }

        @Override
        public void close()
        {
            try {
                // Closing the channel also cancels its selection key in the factory's selector.
                serverChannel.close();
            }
            catch (IOException ex) {
                Debug.printStackTrace(ex);
            }
        }

        @Override
        public Connection2 connect(String localAddress, PacketDispatcher receiver)
                throws HcsException
        {
            int usedLocalPort;
            // When TCP.bindLocalSocket is set, outgoing connections use the listening port as
            // their local port; otherwise 0 is passed to portBinder.connect2.
            if (bindLocalSocket) {
                usedLocalPort = localPort;
            }
            else {
                usedLocalPort = 0;
            }
            return NioTcpConnectionFactory.this.connect(localAddress, receiver, usedLocalPort);
        }

        @Override
        public String toString()
        {
            return serverChannel.socket().toString();
        }
    }

    /**
     * Tries each host in the "tcp:" value of serviceUrl in order and returns the first connection
     * that succeeds.
     */
    public Connection2 connect(String serviceUrl, PacketDispatcher receiver, int localPort)
            throws HcsException
    {
        try {
            String address2 = Addresses.findValue("tcp:", serviceUrl);
            // A URL without a "tcp:" value gives null rather than an exception.
            if (address2 == null) {
                return null;
            }
            // nextInt(10) returns 0 with probability one in ten.
            if (failConnections && new Random().nextInt(10) == 0) {
                throw new HcsException("Forced connection failure to " + serviceUrl + ".");
            }
            String lastErrorString = "Cannot connect to " + serviceUrl;
            int remotePort = Addresses.getPort(address2);
            // All hosts share the one port parsed from the address.
            for (String host : Addresses.splitHosts(address2)) {
                try {
                    return this.connectChannel(receiver, localPort, new InetSocketAddress(host, remotePort));
                }
                catch (ConnectException e) {
                    Debug.printStackTrace(e);
                    lastErrorString = e.getMessage();
                    // When "localhost" refuses, each local adapter address is tried in turn with
                    // the same port.
                    if (host.equalsIgnoreCase("localhost")) {
                        for (InetAddress localHostAddress : NetworkAdapters.getLocalAddresses()) {
                            try {
                                return this.connectChannel(receiver, localPort, new InetSocketAddress(localHostAddress, remotePort));
                            }
                            catch (ConnectException eq) {
                                Debug.printStackTrace(eq);
                                lastErrorString = eq.getMessage();
                            }
                        }
                    }
                }
            }
            // Reached only when every host refused; the message of the last refusal is reported.
            throw new HcsException(lastErrorString);
        }
        catch (UnresolvedAddressException ex) {
            throw new HcsException("Cannot resolve address " + serviceUrl + ".", ex);
        }
        catch (BindException ex2) {
            throw new HcsException("Cannot allocate local port when connecting. Port range full.", ex2);
        }
        catch (IOException ex3) {
            throw new HcsException("Cannot connect to " + serviceUrl + ".", ex3);
        }
    }

    private Connection2 connectChannel(PacketDispatcher receiver, int localPort, InetSocketAddress remoteAddress)
            throws IOException
    {
        // The channel from connect2 is switched to non-blocking before it is wrapped, since
        // readAvailable and writeBuffers expect reads and writes that can return 0.
        SocketChannel sc = portBinder.connect2(remoteAddress, localPort);
        sc.configureBlocking(false);
        NioTcpConnection connection = new NioTcpConnection(connectionContext, sc, receiver, reliable);
        connection.startReader();
        // Queued and followed by a wakeup, as in bind(), so the selector thread registers the
        // channel for OP_READ.
        synchronized (pendingRegistrations) {
            pendingRegistrations.add(new ChannelRegistration(sc, SelectionKey.OP_READ,
                                                             new ConnectionAttachment(connection)));
        }
        selector.wakeup();
        return connection;
    }

    private static String getAdvertisedAddress(ServerSocket socket)
            throws UnknownHostException
    {
        // The mode decides the form: 0 gives numeric addresses, 1 the local host name, 2 the
        // configured host; any other value reaches the final return.
        switch (RtiLogger.getMode()) {
        case 0:
            if (RtiLogger.useLocalHost) {
                return getLocalHostAddress();
            }
            InetAddress inetAddress = socket.getInetAddress();
            // For a wildcard bind, every adapter address except those matched by
            // LRC.adapterBlacklist is advertised, joined with ';'.
            if (isWildcardAddress(inetAddress)) {
                InetAddress[] allAddresses = NetworkAdapters.getAddressesExcluding(Settings.getProperty("LRC.adapterBlacklist", ""));
                List<String> advertisedAddresses = Lists.newArrayList();
                for (InetAddress address : allAddresses) {
                    advertisedAddresses.add(address.getHostAddress());
                }
                return Joiner.on(";").join(advertisedAddresses);
            }
            return inetAddress.getHostAddress();
        case 1:
            return NetworkAdapters.getLocalHost().getHostName();
        case 2:
            return RtiLogger.getConfiguredHost();
        }
        return "";
    }

    private static String getLocalHostAddress()
            throws UnknownHostException
    {
        return NetworkAdapters.getLocalHost().getHostAddress();
    }

    private static boolean isWildcardAddress(InetAddress address)
    {
        byte[] bytes = address.getAddress();
        byte aggr = 0;
        for (int i = 0; i < bytes.length; ++i) {
            aggr |= bytes[i];
        }
        return aggr == 0;
    }

    /**
     * Runs the select loop that owns the factory's selector for the factory's whole life.
     */
    private class SelectorThread
            extends Thread
    {
        /**
         * Volatile because shutdown() writes it from another thread while run() reads it.
         */
        volatile boolean running;

        public SelectorThread(String s)
        {
            super(s);
            running = true;
        }

        @Override
        public void run()
        {
            NioTcpConnectionFactory.logger.info("Started selector thread");
            try {
                while (running) {
                    try {
                        if (tcpSocketTimeout != 0L) {
                            try {
                                Thread.sleep(tcpSocketTimeout);
                            }
                            catch (InterruptedException ex) {
                            }
                        }
                        try {
                            // Blocks until a key is ready or wakeup() is called by bind,
                            // connectChannel or shutdown.
                            int n = NioTcpConnectionFactory.this.selector.select();
                            // Checked right after select returns so a shutdown wakeup ends the
                            // loop before any key is handled.
                            if (!running) {
                                break;
                            }
                            if (n > 0) {
                                processSelectedKeys();
                            }
                        }
                        catch (NullPointerException npe) {
                            Debug.printStackTrace(npe);
                        }
                        catch (ClosedChannelException cce) {
                            Debug.printStackTrace(cce);
                        }
                        catch (CancelledKeyException cke) {
                            Debug.printStackTrace(cke);
                        }
                        catch (ClosedSelectorException cse) {
                            return;
                        }
                        // Runs after every select, including a wakeup with no ready keys, which is
                        // how queued registrations take effect.
                        registerPending();
                    }
                    catch (IOException ex2) {
                        ex2.printStackTrace();
                    }
                }
            }
            finally {
                // The field is set to null after release, so shutdown's loop stops calling wakeup
                // on it.
                SelectorPool.release(NioTcpConnectionFactory.this.selector);
                NioTcpConnectionFactory.this.selector = null;
            }
        }

        /**
         * Stops the loop and, unless called from the selector thread itself, waits until that
         * thread has ended.
         */
        public void shutdown()
        {
            this.running = false;
            // A thread cannot wait for itself, so a call from a handler on the selector thread
            // only clears the flag.
            if (NioTcpConnectionFactory.this.selectorThread == Thread.currentThread()) {
                return;
            }
            // Wakes the selector and joins in 500 ms steps; the field is read again on each pass
            // because run() clears it on exit, and interruptions are ignored.
            while (this.isAlive()) {
                Selector sel = NioTcpConnectionFactory.this.selector;
                if (sel != null) {
                    sel.wakeup();
                }
                try {
                    this.join(500L);
                }
                catch (InterruptedException ex) {
                }
            }
        }
    }

}
