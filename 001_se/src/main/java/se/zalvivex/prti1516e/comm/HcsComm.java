/*
 * Links this node to peers over TCP, an optional UDP socket and an optional multicast channel, and
 * hands received frames to a CommListener on a single packet thread. The constructor opens the TCP
 * listener and the UDP socket and builds the endpoint string this node advertises; handleError
 * adds the multicast channel later. Transport threads call onReceive, which only enqueues, and the
 * packet thread drains the queue, retrying the head frame until its dispatcher accepts it. Each
 * peer gets a PendingConnection with a counter id that routes its frames to the listener together
 * with an HcsConnection, which sends over TCP or UDP. The packet thread runs only after start, and
 * shutdown stops it and closes the sockets.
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

import se.zalvivex.common.net.bonjour.Bonjour;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.connection.Addresses;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.ConnectionInfo2;
import se.zalvivex.prti1516e.connection.ConnectionListener;
import se.zalvivex.prti1516e.connection.DispatcherProvider;
import se.zalvivex.prti1516e.connection.Frame;
import se.zalvivex.prti1516e.connection.HcsException;
import se.zalvivex.prti1516e.connection.ListenSocket;
import se.zalvivex.prti1516e.connection.MulticastChannel;
import se.zalvivex.prti1516e.connection.OutOfOrderException;
import se.zalvivex.prti1516e.connection.PacketDispatcher;
import se.zalvivex.prti1516e.connection.PortRestriction;
import se.zalvivex.prti1516e.connection.ReceiveHandler;
import se.zalvivex.prti1516e.connection.TcpConnector;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.InitializationException;
import se.zalvivex.prti1516e.util.logging.ByteSource;
import se.zalvivex.prti1516e.util.network.ComboAddress;
import se.zalvivex.prti1516e.util.network.NetworkAdapters;
import se.zalvivex.prti1516e.util.services.BonjourServiceLookup;
import se.zalvivex.prti1516e.util.services.ConnectDialog;
import se.zalvivex.prti1516e.util.settings.Settings;

public class HcsComm implements CommLink, ReceiveHandler {
    private final CommListener listener;

    private TcpConnector tcpConnector;
    private ListenSocket listenSocket;
    private MulticastChannel multicastSocket;
    private Connection2 multicastConnection;
    private ConnectionInfo2 multicastEndpoint;

    /**
     * Source of connection ids: incrementAndGet makes the first id 1, and every PendingConnection,
     * whether inbound, outbound, UDP or multicast, takes the next one.
     */
    private AtomicInteger connectionIds = new AtomicInteger();

    /**
     * Holds received frames until the packet thread delivers them; a DelayQueue when a simulated
     * latency is set, otherwise a plain FIFO LinkedBlockingQueue.
     */
    private final BlockingQueue<QueuedPacket> packetQueue;
    private Thread packetThread;
    /**
     * Given to the TCP listener so that each accepted connection gets its own PendingConnection
     * and thus its own id.
     */
    private DispatcherProvider receiverFactory = new DispatcherProvider() {
        @Override
        public PacketDispatcher getDispatcher() {
            return newConnection();
        }
    };
    /**
     * Set by shutdown and checked by the packet loops between attempts, so they stop after the
     * packet they are working on.
     */
    private boolean closed;
    private final String name;
    /**
     * Extra delay in milliseconds added to every received frame; 0 turns the delay off and selects
     * the plain queue.
     */
    private final long simulatedLatency;
    private final boolean delayed;
    /**
     * Gives queued packets a strictly rising number so the DelayQueue, which orders by compareTo,
     * keeps frames in arrival order.
     */
    private final AtomicInteger sequence = new AtomicInteger();

    /**
     * The endpoint string built by the constructor; describe returns it and connect refuses it as
     * a target.
     */
    private String connectionAddress;

    private PendingConnection newConnection() {
        return new PendingConnection(connectionIds.incrementAndGet());
    }

    public HcsComm(CommListener commListener,
                   InetAddress localAddress,
                   int nodelay,
                   int bufferSize,
                   PortRestriction portRestriction,
                   int udpPort,
                   int udpBufferSize,
                   String name,
                   String network,
                   boolean startThread) throws RTIinternalError, IOException {
        this.name = name;

        // The setting is read once here, so changing it later has no effect on this instance.
        simulatedLatency = Settings.getLong("se.zalvivex.prti1516e.simulatedLatency", 0);
        delayed = simulatedLatency != 0;
        if (delayed) {
            packetQueue = new DelayQueue<QueuedPacket>();
        } else {
            packetQueue = new LinkedBlockingQueue<QueuedPacket>();
        }

        // Stays false until every step has succeeded; the finally block then calls shutdown to
        // close whatever sockets were opened before the failure.
        boolean success = false;
        try {
            listener = commListener;
            try {
                // The TCP connector is created with its own thread flag taken from startThread.
                tcpConnector = new TcpConnector(localAddress, nodelay, bufferSize, portRestriction, false, name, this, startThread);
            } catch (UnknownHostException e) {
                throw new RTIinternalError("Cannot start CRC (cannot get localhost)", e);
            }

            // Start listening
            String acceptor;
            try {
                acceptor = tcpConnector.listen(network, receiverFactory);
            } catch (HcsException e) {
                // The connector is closed here before rethrowing, because the outer finally only
                // sees tcpConnector as non-null and would otherwise rely on shutdown alone.
                tcpConnector.close();
                String errorMessage;
                // A network of "0" gives a message key without the network name; any other value
                // adds it as a second field between the "||" separators.
                if (network.equals("0")) {
                    errorMessage = "cannot.open.listening.port||" + e.getMessage();
                } else {
                    errorMessage = "cannot.open.listening.port.x||" + network + "||" + e.getMessage();
                }
                throw new InitializationException(errorMessage, e);
            }
            String endpoint = acceptor;

            // A udpPort of -1 means no UDP socket, so listenSocket stays null and the endpoint
            // string has no udp part.
            if (udpPort != -1) {
                listenSocket = new ListenSocket(udpPort, udpBufferSize, portRestriction, name);
                // The UDP socket gets one PendingConnection for all its traffic, so every UDP
                // frame reaches the listener under the same id.
                PendingConnection connection = newConnection();
                listenSocket.setDispatcher(connection);
                listenSocket.start();
                endpoint += "," +
                        "udp:" + getFirstAddress(ComboAddress.lookup("tcp", acceptor)) + "/" + listenSocket.getPort();
            }

            // The endpoint becomes the TCP acceptor, then an optional "udp:host/port", then
            // "host:" and "address:" parts, all joined by commas.
            endpoint += ",host:" + getFirstAddress(ComboAddress.lookup("tcp", acceptor))
                    + ",address:" + ComboAddress.lookup("tcp", acceptor);
            connectionAddress = endpoint;

            // Without startThread no packet thread exists, start does nothing and frames stay in
            // the queue.
            if (startThread) {
                packetThread = createPacketThread();
            }
            success = true;
        } finally {
            if (!success) {
                shutdown();
            }
        }
    }

    /**
     * The slow reader waits 500 ms before every attempt and reports stuck packets after 10 s
     * instead of 100 s.
     */
    private Thread createPacketThread() {
        if (Settings.getBoolean("se.zalvivex.prti1516e.slowPacketThread")) {
            return new SlowPacketReaderThread("Packet reader for " + toString());
        } else {
            return new PacketReaderThread("Packet reader for " + toString());
        }
    }

    @Override
    public String toString() {
        return "HcsComm(" + name + ", " + connectionAddress + ")";
    }

    @Override
    public void handleError(String multicastAddress, int multicastPort) throws RTIinternalError {
        try {
            multicastSocket = new MulticastChannel(multicastAddress, multicastPort);
            // Multicast frames get their own PendingConnection and id, separate from any TCP or
            // UDP peer.
            multicastSocket.setDispatcher(newConnection());
            multicastSocket.start();
        } catch (HcsException e) {
            throw new RTIinternalError("Cannot initialize multicast socket", e);
        }
        multicastEndpoint = new ConnectionInfo2();
        multicastEndpoint.displayName = "Multicast<" + multicastAddress + ":" + multicastPort + ">";
        multicastEndpoint.name = "Multicast<" + multicastAddress + ":" + multicastPort + ">";

        // Only send, setReliable and getInfo do real work on this connection; the other sending
        // and addressing methods throw UnsupportedOperationException, and close does nothing
        // because shutdown closes the channel.
        multicastConnection = new Connection2() {
            @Override
            public void send(int serviceNumber, ByteSource msg, boolean flush, boolean multicast) {
                // The service number is narrowed to short and only the raw bytes are sent, so the
                // flush and multicast flags are ignored.
                multicastSocket.send((short) serviceNumber, msg.getData());
            }

            @Override
            public DataInputStream sendRequest(int serviceNumber, ByteSource msg) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void sendBytes(int serviceNumber, byte[] msg) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void sendStream(int serviceNumber, ByteArrayOutputStream msg) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void sendException(int serviceNumber, Exception error) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void close() {
            }

            @Override
            public ConnectionInfo2 getInfo() {
                return multicastEndpoint;
            }

            @Override
            public void updateDestination(InetAddress address, int port) {
                throw new UnsupportedOperationException();
            }

            @Override
            public int getPort() {
                return 0;
            }

            @Override
            public void setNames(String from, String to) {
                // Do nothing
            }

            @Override
            public String getCloseReason() {
                return null;
            }

            @Override
            public void setReliable(boolean reliable) {
                multicastSocket.setReliable(reliable);
            }
        };
    }

    @Override
    public void setPriority(int priority) {
        // Only the multicast channel takes a priority; before handleError this call has no effect.
        if (multicastSocket != null) {
            multicastSocket.setPriority(priority);
        }
    }

    @Override
    public void start() {
        if (packetThread != null) {
            packetThread.start();
        }
    }

    @Override
    public void shutdown() {
        if (listenSocket != null) {
            listenSocket.close();
        }
        if (multicastSocket != null) {
            multicastSocket.close();
        }
        closed = true;
        // Interrupting the packet thread ends it even while it is blocked in take or sleep, since
        // both throw InterruptedException.
        if (packetThread != null) {
            packetThread.interrupt();
        }
        if (tcpConnector != null) {
            tcpConnector.stopListening();
            tcpConnector.close();
        }
    }

    @Override
    public void setDebug(boolean enabled) {
        // Only disabling has an effect: it turns multicast reliability off; enabling changes
        // nothing.
        if (!enabled) {
            if (multicastSocket != null) {
                multicastSocket.setReliable(false);
            }
        }
    }

    @Override
    public void updateEndpoint(String address, Properties encodings, String incomingName) throws IOException {
        // Do nothing
    }

    @Override
    public Connection2 connect(String address, Object token) throws ConnectionFailed {
        // Connecting to this node's own advertised address is refused before any socket is opened.
        if (address.equals(connectionAddress)) {
            throw new ConnectionFailed("Illegal mix of Java6 and Java7. Please refer to Users Guide.");
        } else if (address.equals("<prompt>")) {
            Bonjour bonjour = Bonjour.getInstance();
            bonjour.init(Bonjour.PITCH_PRTI_BONJOUR_KEY);
            bonjour.listen();
            try {
                ConnectDialog dialog = new ConnectDialog(null, "Select CRC", Version.getProtocolVersion(),
                        new BonjourServiceLookup(bonjour));
                dialog.showDialog();
                // A result of 0 from the dialog is taken as cancel and ends the connect with
                // ConnectionFailed.
                if (dialog.getResult() == 0) {
                    throw new ConnectionFailed("Cancelled by user");
                }

                address = dialog.getSelectedAddress();
                // A whole address ending in a colon and digits is rewritten at its first colon,
                // for example "crc:8989" becomes "crc/8989".
                if (address.matches(".*:\\d+")) {
                    // Convert host:port to host/port
                    int colon = address.indexOf(':');
                    address = address.substring(0, colon) + "/" + address.substring(colon + 1);
                }

                String t = Addresses.findValue("tcp:", address);
                if (t != null) {
                    // When Addresses.getPort reports -1 for the tcp value, port 8989 is appended,
                    // so "tcp:crc" becomes "tcp:crc/8989".
                    if (Addresses.getPort(t) == -1) {
                        t += "/8989";
                    }
                    address = "tcp:" + t;
                }
            } finally {
                bonjour.close();
            }
        }
        PendingConnection incoming = newConnection();
        Connection2 connection = null;
        try {
            String udpString = Addresses.findValue("udp:", address);
            InetAddress udpAddress;
            int udpPort;
            if (udpString == null) {
                udpAddress = null;
                udpPort = 0;
            } else {
                int slash = udpString.indexOf("/");
                udpPort = Integer.parseInt(udpString.substring(slash + 1));
                udpAddress = NetworkAdapters.resolveHost(udpString.substring(0, slash));
            }
            // The listener hears about the id before the TCP connect, so it knows the id if
            // packets arrive during setup.
            listener.onDiscover(incoming.id, token);
            connection = tcpConnector.connect(address, incoming);
            HcsConnection hcsConnection = new HcsConnection(connection, udpAddress, udpPort);
            // The PendingConnection is given this wrapper so its later frames reach the listener
            // with the UDP destination attached.
            incoming.setConnection(hcsConnection);
            return hcsConnection;
        } catch (HcsException e) {
            Debug.printStackTrace(e);
            throw new ConnectionFailed(e.getMessage());
        } catch (UnknownHostException e) {
            throw new ConnectionFailed("Unknown host: " + e.getMessage(), e);
        } finally {
            // The listener always gets a closing call for the id: onUpdate when no connection was
            // made, whether through an exception or not, and onRemove when one was returned.
            if (connection == null) {
                listener.onUpdate(incoming.id, token);
            } else {
                listener.onRemove(incoming.id, token);
            }
        }
    }

    @Override
    public boolean isAvailable(String address) {
        PacketDispatcher dispatcher = new PacketDispatcher() {
            @Override
            public boolean dispatch(short serviceNumber, int headerSize, Connection2 connection, ByteBuffer buffer) throws EOFException, OutOfOrderException {
                return false;
            }

            @Override
            public boolean isReady() {
                return false;
            }

            @Override
            public void connectionBroken(String reason) {
                // Do nothing
            }

            @Override
            public void shutdown() {
                // Do nothing
            }
        };

        try {
            Connection2 connection = tcpConnector.connect(address, dispatcher);
            if (connection != null) {
                connection.close();
                return true;
            }
            return false;
        } catch (HcsException e) {
            return false;
        }
    }

    @Override
    public Connection2 getConnection() {
        return multicastConnection;
    }

    @Override
    public String describe() {
        return connectionAddress;
    }

    @Override
    public void sendMessage(List<? extends ConnectionListener> connection, int serviceNumber, ByteSource message, boolean waitForReceive, boolean reliable) {
        for (ConnectionListener l : connection) {
            l.send(serviceNumber, message, waitForReceive, reliable);
        }
    }

    @Override
    public void onReceive(PacketDispatcher dispatcher, Frame frame, Connection2 connection) {
        if (delayed) {
            // With a 50 ms latency, a frame received at time 1000 becomes available to take at
            // 1050.
            long timestamp = Clock.now();
            packetQueue.add(new QueuedPacket(dispatcher, frame, connection,
                    timestamp + simulatedLatency, sequence.incrementAndGet()));
        } else {
            packetQueue.add(new QueuedPacket(dispatcher, frame, connection));
        }
    }

    /**
     * One received frame with its dispatcher and source connection; a null frame marks a lost
     * connection.
     */
    private static class QueuedPacket implements Delayed {
        private final PacketDispatcher dispatcher;
        private final Frame frame;
        public final Connection2 connection;
        private final long deliveryTime;
        private final int sequenceNumber;

        /**
         * Used only with the plain queue, where delivery time and sequence are never read.
         */
        public QueuedPacket(PacketDispatcher dispatcher, Frame frame, Connection2 connection) {
            this.dispatcher = dispatcher;
            this.frame = frame;
            this.connection = connection;
            this.deliveryTime = 0;
            this.sequenceNumber = 0;
        }

        public QueuedPacket(PacketDispatcher dispatcher, Frame frame, Connection2 connection,
                            long arrivalTime, int sequenceNumber) {
            this.dispatcher = dispatcher;
            this.frame = frame;
            this.connection = connection;
            this.deliveryTime = arrivalTime;
            this.sequenceNumber = sequenceNumber;
        }

        @Override
        public long getDelay(TimeUnit unit) {
            // The remaining wait is clamped at 0, so a packet whose time has passed is always
            // ready, never negative.
            return unit.convert(Math.max(deliveryTime - Clock.now(), 0), TimeUnit.MILLISECONDS);
        }

        /**
         * Orders packets by sequence number only; the cast means it works only against other
         * QueuedPackets.
         */
        public int compareSequence(Delayed delayed) {
            long otherSequence = ((QueuedPacket) delayed).sequenceNumber;

            return sequenceNumber < otherSequence ? -1 : sequenceNumber == otherSequence ? 0 : 1;
        }

        @Override
        public String toString() {
            if (frame == null) {
                return "Connection lost from " + connection;
            }
            short serviceNumber = frame.getServiceNumber();
            return "Service " + serviceNumber + " from " + connection;
        }

        @Override
        public int compareTo(Delayed otherQueuedPacket) {
            return compareSequence(otherQueuedPacket);
        }
    }

    /**
     * Daemon thread, so it does not keep the JVM alive after the rest of the program ends.
     */
    private class PacketReaderThread extends Thread {
        PacketReaderThread(String name) {
            super(name);
            setDaemon(true);
        }

        @Override
        public void run() {
            processQueue();
        }
    }

    /**
     * Daemon thread like PacketReaderThread, running processQueueSlow instead.
     */
    private class SlowPacketReaderThread extends Thread {
        SlowPacketReaderThread(String name) {
            super(name);
            setDaemon(true);
        }

        @Override
        public void run() {
            processQueueSlow();
        }
    }

    /**
     * Delivers queued packets one at a time in order; a packet its dispatcher refuses is retried
     * every millisecond while later packets wait behind it.
     */
    private void processQueue() {
        // The outer loop restarts the inner one after an unexpected exception; the packet then
        // being handled is dropped because deliverPacket is reset.
        while (true) {
            try {
                QueuedPacket deliverPacket = null;
                long firstAttempt = 0;
                boolean reported = false;

                while (!closed) {
                    if (deliverPacket == null) {
                        deliverPacket = packetQueue.take();   // Blocks until it is available
                    }

                    try {
                        if (dispatch(deliverPacket)) {
                            deliverPacket = null;
                            firstAttempt = 0;
                            reported = false;
                        } else {
                            long currentTime = Clock.now();
                            // A firstAttempt of 0 means no refusal yet, so the first refusal only
                            // records the time and the stuck report needs a later one.
                            if (firstAttempt == 0) {
                                firstAttempt = currentTime;
                            } else if (!reported && currentTime - firstAttempt > 100000) {
                                System.out.println("Packet stuck in queue for 100 s. Packets in queue:");
                                System.out.println(deliverPacket);
                                for (QueuedPacket queuedPacket : packetQueue) {
                                    System.out.println(queuedPacket);
                                }

                                reported = true;
                            }

                            Thread.sleep(1);
                        }
                    } catch (OutOfOrderException e) {
                        // An out-of-order packet and the queued packets from its connection go to
                        // the tail, so packets from other connections can go first.
                        requeueOutOfOrder(deliverPacket);
                        deliverPacket = null;
                        // Continue, to get next packet
                    }
                }
                // Reached only once closed is set; the thread then ends.
                break;
            } catch (InterruptedException e) {
                Debug.println("Comm packet thread interrupted");
                break;
            } catch (Exception e) {
                Debug.reportUnhandledException("Comm packet loop", e);
            }
        }
    }

    /**
     * Moves the packet and all queued packets from the same connection to the tail, in their
     * original order. Connections are matched by identity. In the DelayQueue they get new sequence
     * numbers, so they also go to the tail there.
     */
    private void requeueOutOfOrder(QueuedPacket deliverPacket) {
        // The list holds the failed packet plus at most every queued one.
        ArrayList<QueuedPacket> requeue = Lists.newArrayListWithCapacity(packetQueue.size());
        requeue.add(deliverPacket);
        Iterator<QueuedPacket> iterator = packetQueue.iterator();
        while (iterator.hasNext()) {
            QueuedPacket packet = iterator.next();
            // Matched by reference, so only packets from the very same connection object move.
            if (packet.connection == deliverPacket.connection) {
                iterator.remove();
                requeue.add(packet);
            }
        }
        if (delayed) {
            // The DelayQueue iterates in no particular order, so the packets are first put back in
            // their sequence order.
            Collections.sort(requeue);
        }
        // Delivery times are kept and only the sequence number is renewed, so in the DelayQueue
        // these packets sort behind everything already queued.
        for (QueuedPacket packet : requeue) {
            packetQueue.add(delayed ? new QueuedPacket(packet.dispatcher, packet.frame, packet.connection,
                    packet.deliveryTime, sequence.incrementAndGet()) : packet);
        }
    }

    /**
     * Same delivery and requeue logic as processQueue, paced by a 500 ms wait before each attempt.
     */
    private void processQueueSlow() {
        while (true) {
            try {
                QueuedPacket deliverPacket = null;
                long firstAttempt = 0;
                boolean reported = false;

                while (!closed) {
                    // Sleeps before every attempt, including the first. An OutOfOrderException
                    // requeues the packet as in processQueue.
                    Thread.sleep(500);
                    if (deliverPacket == null) {
                        deliverPacket = packetQueue.take();   // Blocks until it is available
                    }

                    boolean delivered;
                    try {
                        delivered = dispatch(deliverPacket);
                    } catch (OutOfOrderException e) {
                        requeueOutOfOrder(deliverPacket);
                        deliverPacket = null;
                        continue;
                    }
                    if (delivered) {
                        deliverPacket = null;
                        firstAttempt = 0;
                        reported = false;
                    } else {
                        long currentTime = Clock.now();
                        if (firstAttempt == 0) {
                            firstAttempt = currentTime;
                        } else if (!reported && currentTime - firstAttempt > 10000) {
                            System.out.println("Packet stuck in queue for 10 s. Packets in queue:");
                            System.out.println(deliverPacket);
                            for (QueuedPacket queuedPacket : packetQueue) {
                                System.out.println(queuedPacket);
                            }

                            reported = true;
                        }

                        Thread.sleep(1);
                    }
                }
                break;
            } catch (InterruptedException e) {
                Debug.println("Comm packet thread interrupted");
                break;
            } catch (Exception e) {
                Debug.reportUnhandledException("Comm packet loop", e);
            }
        }
    }

    private boolean dispatch(QueuedPacket packet) throws EOFException, OutOfOrderException {
        return deliver(packet.frame, packet.dispatcher, packet.connection);
    }

    /**
     * Returns true when the packet is finished with, so the caller moves on; false means retry the
     * same packet later.
     */
    private boolean deliver(Frame packet, PacketDispatcher dispatcher, Connection2 connection) throws OutOfOrderException {
        try {
            // A packet without a dispatcher is dropped by reporting it as delivered.
            if (dispatcher == null) {
                return true;
            } else if (packet == null) {
                // A null frame tells the dispatcher the connection is gone, passing the
                // connection's close reason.
                dispatcher.connectionBroken(connection.getCloseReason());
                return true;
            } else {
                short serviceNumber = packet.getServiceNumber();
                int headerSize = packet.getHeaderSize();
                ByteBuffer buffer = packet.getBuffer();
                return dispatcher.dispatch(serviceNumber, headerSize, connection, buffer);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Wraps a TCP connection and adds a UDP destination; only send and setReliable use the UDP
     * side, and the other calls go to the wrapped connection.
     */
    private class HcsConnection implements Connection2 {
        private final Connection2 connection;
        private InetAddress address;
        private int port;
        private boolean reliable = false;

        public HcsConnection(Connection2 connection, InetAddress udpAddress, int udpPort) {
            this.connection = connection;
            this.address = udpAddress;
            this.port = udpPort;
        }

        @Override
        public void send(int serviceNumber, ByteSource msg, boolean flush, boolean multicast) {
            // With the multicast flag the message goes over the wrapped connection; otherwise it
            // goes through the shared UDP socket to the stored address and port.
            if (multicast) {
                connection.send(serviceNumber, msg, flush, true);
            } else {
                listenSocket.send((short) serviceNumber, msg.getData(), address, port, reliable);
            }
        }

        @Override
        public DataInputStream sendRequest(int serviceNumber, ByteSource msg) {
            return connection.sendRequest(serviceNumber, msg);
        }

        @Override
        public void sendBytes(int serviceNumber, byte[] bytes) {
            connection.sendBytes(serviceNumber, bytes);
        }

        @Override
        public void sendStream(int serviceNumber, ByteArrayOutputStream msg) {
            connection.sendStream(serviceNumber, msg);
        }

        @Override
        public void sendException(int serviceNumber, Exception error) {
            connection.sendException(serviceNumber, error);
        }

        @Override
        public void close() {
            connection.close();
        }

        @Override
        public ConnectionInfo2 getInfo() {
            return connection.getInfo();
        }

        @Override
        public void updateDestination(InetAddress newAddress, int newPort) {
            // Later non-multicast sends go to the new UDP destination.
            address = newAddress;
            port = newPort;
        }

        @Override
        public int getPort() {
            return 0;
        }

        @Override
        public void setNames(String from, String to) {
            // Do nothing
        }

        @Override
        public String getCloseReason() {
            return connection.getCloseReason();
        }

        @Override
        public void setReliable(boolean reliable) {
            // The flag is kept for UDP sends and also passed on to the wrapped connection.
            this.reliable = reliable;
            connection.setReliable(reliable);
        }

        @Override
        public String toString() {
            return "HcsConnection through " + connection;
        }
    }

    /**
     * Routes one peer's frames to the listener under its id; it accepts frames at all times since
     * isReady always returns true.
     */
    private class PendingConnection implements PacketDispatcher {
        public int id;
        private Connection2 connection;

        private PendingConnection(int id) {
            this.id = id;
        }

        @Override
        public boolean dispatch(short serviceNumber, int headerSize, Connection2 source, ByteBuffer buffer) throws EOFException, OutOfOrderException {
            // If setConnection has not run before the first frame, as for inbound peers, the
            // source is wrapped once with no UDP destination and that wrapper is reused.
            if (connection == null) {
                connection = new HcsConnection(source, null, 0);
            }
            return listener.receive(serviceNumber, headerSize, id, connection, buffer);
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void connectionBroken(String reason) {
            // A broken connection is reported to the listener by id with the close reason.
            listener.reportError(id, reason);
        }

        @Override
        public void shutdown() {
            // Do nothing
        }

        public void setConnection(HcsConnection connection) {
            this.connection = connection;
        }
    }

    // Host part of an address: the text before the first '/', cut at the first ';'
    private String getFirstAddress(String address) {
        // Requires a '/' in the address; for "a;b/80" the first cut gives "a;b" and the result is
        // "a".
        address = address.substring(0, address.indexOf('/'));
        int separator = address.indexOf(";");
        return separator == -1 ? address : address.substring(0, separator);
    }
}
