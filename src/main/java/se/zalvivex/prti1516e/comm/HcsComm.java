/*
 * Runs one peer's message transport: it opens a TCP listening endpoint through a TransportManager,
 * and can also open a UDP channel and join a multicast group. It publishes its own address as a
 * comma-separated string. Outgoing links made by connect are wrapped in ConnectionWrapper, which
 * sends each message over TCP or UDP. Incoming traffic and connection-loss events reach accept,
 * are queued as DelayedPacket entries, and are drained in order by a reader thread that hands them
 * to PacketHandler and so to the CommListener callbacks. The expected call order is constructor,
 * then start, then close; latency can be simulated by swapping the queue for a DelayQueue.
 */
package se.zalvivex.prti1516e.comm;

import hla.rti1516e.exceptions.ConnectionFailed;
import hla.rti1516e.exceptions.RTIinternalError;

import com.google.common.collect.Lists;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.common.net.bonjour.Bonjour;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.connection.BucketHolder;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.ConnectionListener2;
import se.zalvivex.prti1516e.connection.ConnectionSettings;
import se.zalvivex.prti1516e.connection.Endpoint;
import se.zalvivex.prti1516e.connection.HcsException;
import se.zalvivex.prti1516e.connection.HcsPortConflictException;
import se.zalvivex.prti1516e.connection.HostAddresses;
import se.zalvivex.prti1516e.connection.MessageChannel;
import se.zalvivex.prti1516e.connection.MessageSource;
import se.zalvivex.prti1516e.connection.MulticastChannel;
import se.zalvivex.prti1516e.connection.OutOfOrderException;
import se.zalvivex.prti1516e.connection.PacketList;
import se.zalvivex.prti1516e.connection.PortRestriction;
import se.zalvivex.prti1516e.connection.TransportManager;
import se.zalvivex.prti1516e.connection.UdpChannel;
import se.zalvivex.prti1516e.throttle.RateLimiterProvider;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.FatalInitializationException;
import se.zalvivex.prti1516e.util.address.ComboAddress;
import se.zalvivex.prti1516e.util.address.LocalAddressResolver;
import se.zalvivex.prti1516e.util.logging.ExposedByteArrayOutputStream;
import se.zalvivex.prti1516e.util.services.BonjourServiceLister;
import se.zalvivex.prti1516e.util.services.ConnectDialog;
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * Plays two roles: the outward communication API used by the owner, and the listener that the
 * transport layer calls back with received messages.
 */
public class HcsComm implements CommsConnection, ConnectionListener2 {
    private static final boolean traceDispatch = Boolean.getBoolean("se.zalvivex.prti1516e.traceDispatch");

    private final CommListener callbacks;

    private TransportManager transportManager;
    private UdpChannel udpChannel;
    private MulticastChannel multicastChannel;
    private Connection2 multicastConnection;
    /**
     * Describes the multicast pseudo-connection; it is created in joinMulticast and read by the
     * anonymous Connection2 built there.
     */
    private PacketList connectionInfo;
    /**
     * Source of connection ids, so the first handler gets 1. Every PacketHandler takes one:
     * listening-side endpoints, the UDP and multicast endpoints, and each outgoing connect.
     */
    private AtomicInteger connectionIds = new AtomicInteger();
    /**
     * Filled by accept and drained by the reader loop. It is a DelayQueue ordered by sequence when
     * latency is simulated, and a plain FIFO otherwise.
     */
    private final BlockingQueue<DelayedPacket> packetQueue;
    /**
     * Counts packets still inside packetQueue. The reader decrements it right after take, so the
     * one packet being retried is not counted.
     */
    private final AtomicInteger pendingPackets = new AtomicInteger(0);
    private Thread readerThread;
    /**
     * Passed to transportManager.connect; each endpoint the transport asks for becomes a new
     * PacketHandler with a fresh id.
     */
    private ConnectionSettings handlerFactory = new ConnectionSettings() {
        @Override
        public Endpoint createEndpoint() {
            return newHandler();
        }
    };
    /**
     * Written by close and polled by both reader loops on another thread, so it must stay
     * volatile.
     */
    private volatile boolean shutdown;

    private final String name;
    /**
     * Added to Clock.now() to form a deadline that getDelay reads as milliseconds; 0 turns
     * simulation off.
     */
    private final long simulatedLatency;
    private final boolean simulateLatency;
    /**
     * Gives each queued packet in latency mode a rising number, which DelayedPacket.compareTo uses
     * to keep arrival order.
     */
    private final AtomicInteger sequence = new AtomicInteger();
    private boolean debugDisconnect;
    /**
     * Shared rate-limiter provider handed to the UDP and multicast channels and released in close.
     */
    private RateLimiterProvider pool = new BucketHolder();
    /**
     * Full advertised address set built in the constructor. connect compares it with the target to
     * catch connecting to ourselves.
     */
    private String address;

    private PacketHandler newHandler() {
        return new PacketHandler(connectionIds.incrementAndGet());
    }

    /**
     * A udpPort of -1 skips UDP, and a listenPort of "0" only changes the error text. If any step
     * throws, the finally block calls close, which copes with fields that are still null.
     */
    public HcsComm(CommListener callbacks, InetAddress localAddress,
                   int minPort, int maxPort, PortRestriction portRestriction, int udpPort, int udpPortLimit, String name, String listenPort, boolean useReaderThread) throws RTIinternalError, IOException {
        this.name = name;

        simulatedLatency = Settings.getLong("se.zalvivex.prti1516e.simulatedLatency", 0);
        simulateLatency = simulatedLatency != 0;

        // The queue type is fixed here because packetQueue is final; the rest of the class checks
        // simulateLatency to know which kind it holds.
        if (simulateLatency) {
            packetQueue = new DelayQueue<>();
        } else {
            packetQueue = new LinkedBlockingQueue<>();
        }

        debugDisconnect = Settings.getBoolean("se.zalvivex.prti1516e.debugDisconnect");


        this.callbacks = callbacks;

        // Stays true until the last step succeeds, so any exception, checked or not, runs close on
        // the partly built object.
        boolean cleanup = true;
        try {
            try {
                transportManager = new TransportManager(localAddress, minPort, maxPort, portRestriction, false, name, this, useReaderThread);
            } catch (UnknownHostException e) {
                throw new RTIinternalError("Cannot start CRC (cannot get localhost)", e);
            }

            String tcpAddress;
            String addressSet;

            try {
                // The address set starts as the TCP address string returned by the transport, and
                // the other parts are appended to it.
                addressSet = tcpAddress = transportManager.connect(listenPort, handlerFactory);
            } catch (HcsException e) {
                // Closed here before the fatal exception. The message is a key with "||"-separated
                // arguments, and carries the requested port when one was named.
                transportManager.close();
                String msg;
                if (listenPort.equals("0")) {
                    msg = "cannot.open.listening.port||" + e.getMessage();
                } else {
                    msg = "cannot.open.listening.port.x||" + listenPort + "||" + e.getMessage();
                }
                throw new FatalInitializationException(msg, e);
            }

            if (udpPort != -1) {
                try {
                    udpChannel = new UdpChannel(udpPort, udpPortLimit, portRestriction, name, pool);
                } catch (IOException e) {
                    throw new FatalInitializationException(e.getMessage());
                }
                udpChannel.setEndpoint(newHandler());
                udpChannel.start();
                String hostAndPort = ComboAddress.parse("tcp", tcpAddress);
                hostAndPort = hostAndPort.substring(0, hostAndPort.indexOf('/'));
                int i = hostAndPort.indexOf(";");
                if (i != -1) {
                    hostAndPort = hostAndPort.substring(0, i);
                }
                addressSet += ",udp:" + hostAndPort + "/" + udpChannel.getPort();
            }

            // Uses the explicit local address if one was given; otherwise it picks an adapter
            // while skipping those listed in the LRC.adapterBlacklist setting.
            String hostAddress = localAddress == null ? LocalAddressResolver.findLocalAddress(Settings.getProperty("LRC.adapterBlacklist", "")).getHostAddress() : localAddress.getHostAddress();
            addressSet += ",host:" + hostAddress;

            // The result reads "<tcp address>,udp:host/port,host:ip,address:<parsed tcp>", and the
            // udp part appears only when UDP is enabled.
            addressSet += ",address:" + ComboAddress.parse("tcp", tcpAddress);
            this.address = addressSet;
            // The thread is only created here, and start() launches it. Creating it after address
            // is set means its name, taken from toString, includes the address.
            if(useReaderThread) {
                readerThread = createReaderThread();
            }

            cleanup = false;
        } finally {
            if (cleanup) {
                close();
            }
        }

    }

    /**
     * The slow variant waits 500 ms before each attempt and reports a stuck packet after 10 s
     * instead of 100 s.
     */
    private Thread createReaderThread() {
        if (Settings.getBoolean("se.zalvivex.prti1516e.slowPacketThread")) {
            return new SlowPacketReaderThread("Packet reader for " + toString());
        } else {
            return new PacketReaderThread("Packet reader for " + toString());
        }
    }

    @Override
    public String toString() {
        return "HcsComm(" + name + ", " + address + ")";
    }

    /**
     * Starts a multicast channel with its own handler, then builds a send-only Connection2 view of
     * it. Until this runs, getMulticastChannel returns null.
     */
    @Override
    public void joinMulticast(String ip, int port) throws RTIinternalError {
        try {
            multicastChannel = new MulticastChannel(ip, port, pool);
            multicastChannel.setEndpoint(newHandler());
            multicastChannel.start();
        } catch (HcsException e) {
            throw new RTIinternalError(e.getMessage(), e);
        }
        connectionInfo = new PacketList();
        connectionInfo.label = "Multicast<" + ip + ":" + port + ">";
        connectionInfo.name = "Multicast<" + ip + ":" + port + ">";
        multicastConnection = new Connection2() {
            @Override
            public void send(int kind, ExposedByteArrayOutputStream bytes, boolean isHighPriority, boolean forceDelivery) {
                // The message kind is narrowed to short for the multicast wire format and sent as
                // raw bytes; forceDelivery and isHighPriority are ignored.
                multicastChannel.send((short) kind, bytes.getBytes());
            }

            @Override
            @NotNull
            public DataInputStream getInputStream(int kind, ExposedByteArrayOutputStream bytes) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void writeBytes(int callId, byte[] b) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void writeStream(int callId, ByteArrayOutputStream out) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void reportError(int callId, Exception e) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void flush() {
            }

            @Override
            public void setEnabled(boolean enabled) {
            }

            @Override
            public PacketList getConnectionInfo() {
                return connectionInfo;
            }

            @Override
            public void connect(InetAddress inetAddress, int port) {
                throw new UnsupportedOperationException();
            }

            @Override
            public int getPort() {
                return 0;
            }

            @Override
            public void setOption(String option, String value) {
            }

            @Override
            public String getDescription() {
                return null;
            }

            @Override
            public void setReliable(boolean reliable) {
                multicastChannel.setReliable(reliable);
            }

            @Override
            public InetAddress getLocalAddress() {
                return null;
            }

            @Override
            public boolean isRoutable() {
                return false;
            }

            @Override
            public String getLabel() {
                return connectionInfo.label;
            }

            @Override
            public boolean isBroken() {
                return false;
            }
        };
    }

    /**
     * Has no effect until joinMulticast has created the channel.
     */
    @Override
    public void setTtl(int ttl) {
        if (multicastChannel != null) {
            multicastChannel.setTtl(ttl);
        }
    }

    /**
     * Does nothing when the constructor was told not to use a reader thread.
     */
    @Override
    public void start() {
        if (readerThread != null) {
            readerThread.start();
        }
    }

    /**
     * A daemon thread, so a reader blocked in take does not keep the JVM alive.
     */
    private class PacketReaderThread extends Thread {
        PacketReaderThread(String name) {
            super(name);
            setDaemon(true);
        }

        @Override
        public void run() {
            runDispatchLoop();
        }
    }

    private class SlowPacketReaderThread extends Thread {
        SlowPacketReaderThread(String name) {
            super(name);
            setDaemon(true);
        }

        @Override
        public void run() {
            runSlowDispatchLoop();
        }
    }

    /**
     * The UDP and multicast channels are closed first. Then the shutdown flag is set, and the
     * interrupt wakes the reader out of take or sleep so it exits through InterruptedException.
     * Transport connections are torn down after that, and the rate-limiter pool is released last.
     */
    @Override
    public void close() {
        if (udpChannel != null) {
            udpChannel.close();
        }
        stopMulticast();
        shutdown = true;
        if (readerThread != null) {
            readerThread.interrupt();
        }
        if (transportManager != null) {
            transportManager.disconnectAll();
            transportManager.close();
        }
        pool.release();
    }

    @Override
    public void stopMulticast() {
        if (multicastChannel != null) {
            multicastChannel.close();
        }
    }

    /**
     * Disabling only switches the channel to unreliable sending; enabling changes nothing.
     */
    @Override
    public void setMulticastEnabled(boolean enable) {
        if (!enable && multicastChannel != null) {
            multicastChannel.setReliable(false);
        }
    }

    /**
     * Holds at most one packet at a time and keeps retrying it while dispatch returns false, so
     * later packets wait behind it and order is kept. An unexpected exception is reported, and the
     * outer loop starts a fresh pass with no held packet.
     */
    private void runDispatchLoop() {
        while (true) {
            try {
                DelayedPacket cachedMessage = null;
                long pendingSince = 0;
                int reported = 0;
                while (!shutdown) {
                    if (cachedMessage == null) {
                        cachedMessage = packetQueue.take();
                        // Decremented as soon as the packet leaves the queue, so getPendingCount
                        // no longer counts it while it is being retried.
                        pendingPackets.decrementAndGet();
                    }
                    try {
                        if (dispatch(cachedMessage)) {
                            cachedMessage = null;
                            pendingSince = 0;
                            reported = 0;
                        } else {
                            long now = Clock.now();
                            if (pendingSince == 0) {
                                pendingSince = now;
                            } else if (reported == 0 && now - pendingSince > 100000) {
                                System.out.println("Packet stuck in queue for 100 s. Packets in queue:");
                                System.out.println(cachedMessage);
                                for (DelayedPacket packet : packetQueue) {
                                    System.out.println(packet);
                                }
                                reported = 1;
                            }
                            // Retries about every millisecond instead of spinning.
                            Thread.sleep(1);
                        }
                    } catch (OutOfOrderException e) {
                        // The packet is moved behind the rest of the queue together with its
                        // connection's later packets, and the loop takes a new head.
                        requeueOutOfOrder(cachedMessage);
                        cachedMessage = null;
                    }
                }
                // Reached only once shutdown is seen between packets.
                return;
            } catch (InterruptedException e) {
                Debug.println("Comm packet thread interrupted");
                return;
            } catch (Exception e) {
                Debug.reportUnhandledException("Comm packet loop", e);
            }
        }
    }

    // Moves the packet and all queued packets from the same connection to the end of the queue
    private void requeueOutOfOrder(DelayedPacket cachedMessage) {
        // With the LinkedBlockingQueue this keeps the stuck packet first and its connection's
        // later packets in their arrival order. With the DelayQueue they get new sequence
        // numbers, so they also go to the end in that order.
        ArrayList<DelayedPacket> outOfOrderQueue = Lists.newArrayListWithCapacity(packetQueue.size());
        // The stuck packet goes in first so it stays ahead of its connection's later packets.
        outOfOrderQueue.add(cachedMessage);
        Iterator<DelayedPacket> iterator = packetQueue.iterator();
        while (iterator.hasNext()) {
            DelayedPacket otherPacket = iterator.next();
            // Matches by object identity, so only packets from this exact connection object are
            // moved.
            if (otherPacket.connection == cachedMessage.connection) {
                iterator.remove();
                outOfOrderQueue.add(otherPacket);
            }
        }
        if (simulateLatency) {
            // The DelayQueue iterates in no particular order, so the packets are first put back in
            // their sequence order.
            Collections.sort(outOfOrderQueue);
        }
        for (DelayedPacket p : outOfOrderQueue) {
            // In FIFO mode the same objects are appended. In latency mode each copy keeps its
            // deadline but gets a new, larger sequence number. For example, A's packets numbered 3
            // and 7, with B's 5 in between, come back as 10 and 11, so B's 5 is taken first.
            packetQueue.add(simulateLatency ? new DelayedPacket(p.handler, p.message, p.connection, p.deadline, sequence.incrementAndGet()) : p);
        }
    }

    /**
     * Same logic as runDispatchLoop, but the 500 ms sleep comes before every attempt, retries
     * included. A held packet is therefore retried about every 501 ms, and the stuck report fires
     * after 10 s.
     */
    private void runSlowDispatchLoop() {
        while (true) {
            try {
                DelayedPacket cachedMessage = null;
                long pendingSince = 0;
                int reported = 0;
                while (!shutdown) {
                    Thread.sleep(500);
                    if (cachedMessage == null) {
                        cachedMessage = packetQueue.take();
                        pendingPackets.decrementAndGet();
                    }
                    boolean delivered;
                    try {
                        delivered = dispatch(cachedMessage);
                    } catch (OutOfOrderException e) {
                        requeueOutOfOrder(cachedMessage);
                        cachedMessage = null;
                        // Skips the delivery bookkeeping because the held packet has already been
                        // requeued and cleared.
                        continue;
                    }
                    if (delivered) {
                        cachedMessage = null;
                        pendingSince = 0;
                        reported = 0;
                    } else {
                        long now = Clock.now();
                        if (pendingSince == 0) {
                            pendingSince = now;
                        } else if (reported == 0 && now - pendingSince > 10000) {
                            System.out.println("Packet stuck in queue for 10 s. Packets in queue:");
                            System.out.println(cachedMessage);
                            for (DelayedPacket packet : packetQueue) {
                                System.out.println(packet);
                            }
                            reported = 1;
                        }
                        Thread.sleep(1);
                    }
                }
                return;
            } catch (InterruptedException e) {
                Debug.println("Comm packet thread interrupted");
                return;
            } catch (Exception e) {
                Debug.reportUnhandledException("Comm packet loop", e);
            }
        }
    }

    /**
     * Unpacks the queued entry and delivers it; the result and exceptions follow deliver.
     */
    private boolean dispatch(DelayedPacket packet) throws EOFException, OutOfOrderException {
        return deliver(packet.message, packet.handler, packet.connection);
    }

    @Override
    public void flushAll(List<? extends MessageChannel> channels) {
        for (MessageChannel channel : channels) {
            channel.flush();
        }
    }

    /**
     * Adds packets waiting in this class's queue to those still inside the UDP and multicast
     * channels; a channel that was never opened counts as 0.
     */
    @Override
    public int getPendingCount() {
        int multicastPending = multicastChannel != null ? multicastChannel.getQueueSize() : 0;
        int udpPending = udpChannel != null ? udpChannel.getQueueSize() : 0;
        return pendingPackets.get() + udpPending + multicastPending;
    }

    @Override
    public void configure(String id, Properties properties, String value) throws IOException {
    }

    /**
     * Connecting to our own exact address string is rejected as a port conflict. The "<prompt>"
     * address opens a discovery dialog first. The new handler's id is announced before the
     * connection is opened, and the finally block reports success or removal for that id.
     */
    @Override
    public Connection2 connect(String address, Object data) throws ConnectionFailed, PortConflict {
        if (address.equals(this.address)) {
            throw new PortConflict("Remote address is identical to ours. This indicates a configuration error.");
        }
        if (address.equals("<prompt>")) {
            Bonjour bonjour = Bonjour.getInstance();
            bonjour.init(Bonjour.PITCH_PRTI_BONJOUR_KEY);
            bonjour.listen();
            try {
                ConnectDialog dialog = new ConnectDialog(null, "Select CRC", Version.getProtocolVersion(), new BonjourServiceLister(bonjour));
                dialog.showDialog();
                // A result of 0 from the dialog means the user cancelled.
                if (dialog.getResult() == 0) {
                    throw new ConnectionFailed("Cancelled by user");
                }
                address = dialog.getSelectedAddress();
                // Turns a selected "host:1234" into "host/1234" so it uses the slash port syntax.
                if (address.matches(".*:\\d+")) {
                    int i = address.indexOf(':');
                    address = address.substring(0, i) + "/" + address.substring(i + 1);
                }
                String param = HostAddresses.extractParam("tcp:", address);
                if (param != null) {
                    int port = HostAddresses.parsePort(param);
                    // A tcp part with no parsable port gets port 8989, so "tcp:host" becomes
                    // "tcp:host/8989". The address is then cut down to this tcp part alone.
                    if(port==-1){
                        param += "/8989";
                    }
                    address = "tcp:" + param;
                }
            } finally {
                bonjour.close();
            }
        }
        // Created before the connection exists so its id can be passed to notifyAdded and, in the
        // finally block, to notifyChanged or notifyRemoved.
        PacketHandler handler = newHandler();
        Connection2 connection = null;
        try {
            String value = HostAddresses.extractParam("udp:", address);
            int udpPort = 0;
            InetAddress remoteUdpAddress = null;
            if (value != null) {
                int i = value.indexOf("/");
                udpPort = Integer.parseInt(value.substring(i + 1));
                String udpHost = value.substring(0, i);
                remoteUdpAddress = LocalAddressResolver.resolveHost(udpHost);
            }

            // This is always paired with notifyChanged or notifyRemoved in the finally block, even
            // if a runtime exception such as a bad UDP port number escapes.
            callbacks.notifyAdded(handler.connectionId, data);

            // Rejects addresses with no tcp part or a bad port before the transport is asked to
            // open anything.
            checkAddress(address);

            connection = transportManager.openConnection(address, handler, false);
            ConnectionWrapper wrapper = new ConnectionWrapper(connection, remoteUdpAddress, udpPort);
            // The handler is given the wrapper so incoming messages on this connection report the
            // same UDP-capable object that the caller gets back.
            handler.setConnection(wrapper);
            return wrapper;
        } catch (HcsPortConflictException e) {
            throw new PortConflict(e.getMessage());
        } catch (HcsException e) {
            Debug.printStackTrace(e);
            throw new ConnectionFailed(e.getMessage());
        } catch (UnknownHostException e) {
            throw new ConnectionFailed("Unknown host: " + e.getMessage(), e);
        } finally {
            if (connection != null) {
                callbacks.notifyChanged(handler.connectionId, data);
            } else {
                callbacks.notifyRemoved(handler.connectionId, data);
            }
        }
    }

    /**
     * A missing tcp part, an unparsable port (-1) and a port outside 1..65535, for example 0 or
     * 70000, each raise HcsException.
     */
    private void checkAddress(String address) throws HcsException {
        String tcpAddress = HostAddresses.extractParam("tcp:", address);
        if (tcpAddress == null) {
            throw new HcsException("Address '" + address + "' is missing required tcp part");
        }
        int port = HostAddresses.parsePort(tcpAddress);
        if (port == -1) {
            throw new HcsException("Cannot parse port in address '" + tcpAddress + "'.");
        }
        if (port < 1 || port > 65535) {
            throw new HcsException("Port outside valid range in address '" + tcpAddress + "'.");
        }
    }

    /**
     * Probes an address by opening a connection whose endpoint never accepts a message. It returns
     * true only if a connection object comes back, and maps transport errors to false.
     */
    @Override
    public boolean checkConnectivity(String address) {
        Debug.println("Checking connectivity to " + address);

        try {
            // Reports itself never ready and returns false for every message, so nothing arriving
            // on the probe connection is handled.
            Endpoint nullHandler = new Endpoint() {
                @Override
                public boolean receive(short serviceId, int callId, Connection2 connection, ByteBuffer byteBuffer) throws EOFException, OutOfOrderException {
                    return false;
                }

                @Override
                public boolean isReady() {
                    return false;
                }

                @Override
                public void notifyMessage(String message) {
                }

                @Override
                public void onClose() {
                }
            };
            Connection2 connection = transportManager.openConnection(address, nullHandler, true);
            if (connection == null) {
                return false;
            }
            // The probe has done its job once opened, so it is disabled right away.
            connection.setEnabled(false);
            return true;
        } catch (HcsException e) {
            return false;
        }
    }

    /**
     * Null until joinMulticast has run.
     */
    @Override
    public Connection2 getMulticastChannel() {
        return multicastConnection;
    }

    @Override
    public String getLocalAddress() {
        return address;
    }

    /**
     * Null entries in the list are skipped; every other channel gets the same bytes and flags.
     */
    @Override
    public void sendToAll(List<? extends MessageChannel> channels, int kind, ExposedByteArrayOutputStream bytes,
                          boolean isChannelReliable, boolean forceDelivery) {
        for (MessageChannel channel : channels) {
            if (channel != null) {
                channel.send(kind, bytes, isChannelReliable, forceDelivery);
            }
        }
    }

    /**
     * Called by the transport layer for each received message, with a null message meaning the
     * connection was lost. In latency mode each packet gets a deadline of now plus
     * simulatedLatency and the next sequence number. Service 1006 is logged as 'goodbye' when
     * disconnect debugging is on.
     */
    @Override
    public void accept(Endpoint handler, MessageSource message, Connection2 connection) {
        if (message != null) {
            if (message.getService() == 1006 && debugDisconnect) {
                System.out.println("Queue 'goodbye' (queue size " + packetQueue.size() + ") from " + connection);
            }
        } else {
            if (debugDisconnect) {
                System.out.println("Queue 'connectionLost' (queue size " + packetQueue.size() + ") from " + connection);
            }
        }
        if (simulateLatency) {
            long now = Clock.now();
            packetQueue.add(new DelayedPacket(handler, message, connection, now + simulatedLatency, sequence.incrementAndGet()));
        } else {
            packetQueue.add(new DelayedPacket(handler, message, connection));
        }
        pendingPackets.incrementAndGet();
    }

    /**
     * Returns true when the packet is used up and false when the handler wants it retried later. A
     * null handler drops the packet, and a null message becomes a connection-lost notice carrying
     * the connection's description.
     */
    private boolean deliver(MessageSource message, Endpoint handler, Connection2 connection) throws OutOfOrderException {
        try {
            if (handler == null) {
                return true;
            }
            if (message == null) {
                handler.notifyMessage(connection.getDescription());
                return true;
            }
            short serviceId = message.getService();
            int callId = message.getCallId();
            ByteBuffer byteBuffer = message.getBuffer();
            return handler.receive(serviceId, callId, connection, byteBuffer);
        } catch (IOException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Queue entry that carries a message, or a connection-lost event when the message is null,
     * together with its endpoint and connection. Ordering uses only sequence; with a fixed
     * latency, deadlines rise with sequence, so the DelayQueue head is both the oldest and the
     * first to expire.
     */
    private static class DelayedPacket implements Delayed {
        private final Endpoint handler;
        private final MessageSource message;
        public final Connection2 connection;

        private final long deadline;
        private final int sequence;

        public DelayedPacket(Endpoint handler, MessageSource message, Connection2 connection) {
            this.handler = handler;
            this.message = message;
            this.connection = connection;
            // FIFO-mode entries carry 0 for both, since the LinkedBlockingQueue never reads
            // deadline or compareTo.
            this.deadline = 0;
            this.sequence = 0;
        }

        public DelayedPacket(Endpoint handler, MessageSource message, Connection2 connection, long deadline, int sequence) {
            this.handler = handler;
            this.message = message;
            this.connection = connection;
            this.deadline = deadline;
            this.sequence = sequence;
        }

        @Override
        public long getDelay(TimeUnit unit) {
            // Clamps an overdue deadline to 0 and converts from milliseconds: a deadline of 1500
            // at time 1200 gives 300 ms, or 300,000,000 when asked in NANOSECONDS.
            return unit.convert(Math.max(deadline - Clock.now(), 0), TimeUnit.MILLISECONDS);
        }

        /**
         * Assumes the other element is a DelayedPacket and compares sequence numbers; equal
         * numbers compare as 0.
         */
        public int compareSequence(Delayed o) {
            long otherSequence = ((DelayedPacket) o).sequence;
            return sequence < otherSequence ? -1 : sequence == otherSequence ? 0 : 1;
        }

        @Override
        public String toString() {
            if (message == null) {
                return "Connection lost from " + connection;
            }
            short serviceId = message.getService();
            return "Service " + serviceId + " from " + connection;
        }

        @Override
        public int compareTo(Delayed o) {
            return compareSequence(o);
        }
    }

    /**
     * Endpoint tagged with a connection id; it forwards received messages and connection loss to
     * the CommListener under that id. It always reports ready, so holding a packet back depends on
     * the result of callbacks.receive.
     */
    private class PacketHandler implements Endpoint {
        public int connectionId;
        private Connection2 connection;

        private PacketHandler(int connectionId) {
            this.connectionId = connectionId;
        }

        @Override
        public boolean receive(short serviceId, int callId, Connection2 connection, ByteBuffer byteBuffer) throws EOFException, OutOfOrderException {
            // For connections accepted from the listening side, where setConnection is never
            // called, the first message wraps the transport connection with no UDP target. Later
            // messages reuse that wrapper.
            if (this.connection == null) {
                this.connection = new ConnectionWrapper(connection, null, 0);
            }
            return callbacks.receive(serviceId, callId, connectionId, this.connection, byteBuffer);
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void notifyMessage(String message) {
            // A connection-lost event from deliver arrives here, with the connection's description
            // as the message.
            callbacks.connectionLost(connectionId, message);
        }

        @Override
        public void onClose() {
        }

        public void setConnection(ConnectionWrapper connection) {
            this.connection = connection;
        }
    }

    /**
     * Decorates a transport connection so that sends can go over UDP. It holds the remote UDP
     * address and port set at creation or by connect, and the reliable flag passed to UDP sends.
     * It reports itself routable and returns port 0.
     */
    private class ConnectionWrapper implements Connection2 {
        private final Connection2 delegate;
        private InetAddress address;
        private int port;
        private boolean reliable = false;

        public ConnectionWrapper(Connection2 connection, InetAddress address, int port) {
            delegate = connection;
            // delegate is assigned on the previous line, so resolveAddress can already read its
            // local address here.
            this.address = resolveAddress(address);
            this.port = port;
        }

        @Override
        public void send(int kind, ExposedByteArrayOutputStream bytes, boolean isHighPriority, boolean forceDelivery) {
            // TCP is used when delivery is forced or the underlying link is routable, and it is
            // always sent with forceDelivery true. Otherwise the bytes go over the shared UDP
            // channel to the stored address and port.
            if (forceDelivery || delegate.isRoutable()) {
                delegate.send(kind, bytes, isHighPriority, true);
            } else {
                udpChannel.send((short) kind, bytes.getBytes(), address, port, reliable);
            }
        }

        @Override
        @NotNull
        public DataInputStream getInputStream(int kind, ExposedByteArrayOutputStream bytes) throws IOException {
            return delegate.getInputStream(kind, bytes);
        }

        @Override
        public void writeBytes(int callId, byte[] b) {
            delegate.writeBytes(callId, b);
        }

        @Override
        public void writeStream(int callId, ByteArrayOutputStream out) {
            delegate.writeStream(callId, out);
        }

        @Override
        public void reportError(int callId, Exception e) {
            delegate.reportError(callId, e);
        }

        @Override
        public void flush() {
            delegate.flush();
        }

        @Override
        public void setEnabled(boolean enabled) {
            delegate.setEnabled(enabled);
        }

        @Override
        public PacketList getConnectionInfo() {
            return delegate.getConnectionInfo();
        }

        @Override
        public void connect(InetAddress inetAddress, int port) {
            // Only updates the UDP target after applying the same address preference; no
            // connection is opened.
            this.address = resolveAddress(inetAddress);
            this.port = port;
        }

        // Prefers the TCP connection's address for UDP traffic unless disabled by setting
        private InetAddress resolveAddress(InetAddress inetAddress) {
            InetAddress address;
            // With the LRC.useTcpAddressForUdp setting on by default, the delegate's local address
            // wins, and the given address is used only when that is null or the setting is off.
            if (Settings.getBoolean("LRC.useTcpAddressForUdp", true)) {
                if (delegate != null) {
                    address = delegate.getLocalAddress();
                    if (address == null) {
                        address = inetAddress;
                    }
                } else {
                    address = inetAddress;
                }
            } else {
                address = inetAddress;
            }

            return address;
        }

        @Override
        public int getPort() {
            return 0;
        }

        @Override
        public void setOption(String option, String value) {
        }

        @Override
        public String getDescription() {
            return delegate.getDescription();
        }

        @Override
        public void setReliable(boolean reliable) {
            // Stored for later UDP sends and also passed to the delegate, so both paths follow the
            // same reliability setting.
            this.reliable = reliable;
            delegate.setReliable(reliable);
        }

        @Override
        public InetAddress getLocalAddress() {
            return delegate.getLocalAddress();
        }

        @Override
        public boolean isRoutable() {
            return true;
        }

        @Override
        public String getLabel() {
            return delegate.getLabel();
        }

        @Override
        public boolean isBroken() {
            return delegate.isBroken();
        }

        @Override
        public String toString() {
            return "HcsConnection through " + delegate;
        }
    }
}
