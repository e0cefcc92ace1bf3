/*
 * Joins a local endpoint to a booster network through a LeafNode, sends messages, and matches
 * replies to requests by call id. The LeafNode calls the sink, which hands each message to
 * dispatch. Return messages go into the replies map under replyLock, where awaitReply finds them.
 * All other messages go into incomingQueue, which the PacketReader thread drains through deliver
 * into CommListener.receive. Notices of a lost endpoint or a lost booster are passed to the
 * listener on a single-thread executor. The constructor registers the endpoint, start begins
 * delivery to the listener, and shutdown closes the node, wakes any waiters and stops the reader.
 */
package se.zalvivex.prti1516e.comm;

import hla.rti1516e.exceptions.ConnectionFailed;
import hla.rti1516e.exceptions.RTIinternalError;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import se.zalvivex.booster.EndpointMessage;
import se.zalvivex.booster.EndpointSink2;
import se.zalvivex.booster.LeafNode;
import se.zalvivex.booster.LeafNodeFactory;
import se.zalvivex.booster.Transport;
import se.zalvivex.booster.types.EndpointInfo;
import se.zalvivex.common.net.bonjour.Bonjour;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.ConnectionListener;
import se.zalvivex.prti1516e.connection.ConnectionLost;
import se.zalvivex.prti1516e.connection.OutOfOrderException;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.logging.ByteSource;
import se.zalvivex.prti1516e.util.network.ComboAddress;
import se.zalvivex.prti1516e.util.services.BonjourServiceLookup;
import se.zalvivex.prti1516e.util.services.BoosterServiceLookup;
import se.zalvivex.prti1516e.util.services.ConnectDialog;
import se.zalvivex.prti1516e.util.settings.Settings;

public class Comm implements CommLink
{
    /**
     * Read once, when the class loads, from a system property. The default of 60000 ms is how long
     * sendAndWait waits for a reply before returning null.
     */
    private static final long replyTimeoutMillis = Long.getLong("se.zalvivex.prti1516e.replyTimeoutMillis", 60000);
    /**
     * Pause after each of the three lookup attempts in locateByGuid and locateByName, so with the
     * default a failed lookup takes about 3 × 2000 = 6000 ms.
     */
    private static final long locateTimeoutMillis = Long.getLong("se.zalvivex.prti1516e.locateTimeoutMillis", 2000);

    private LeafNode node;
    private final CommListener listener;
    private String endpointName;
    /**
     * Replies keyed by call id. dispatch adds them and awaitReply removes them, both only while
     * holding replyLock, and shutdown clears the map under the same lock.
     */
    private final Map<Integer, EndpointMessage> replies = Maps.newHashMap();
    /**
     * Made with new String, so this monitor is a separate object and is not shared with any
     * interned literal.
     */
    private final Object replyLock = new String("Return Values lock for Comm");
    /**
     * Volatile so that waiters in awaitReply and the reader loop see a shutdown set on another
     * thread.
     */
    private volatile boolean closed;
    private int endpointId;
    private String endpointGuid;
    private String endpointRole;
    /**
     * Unbounded queue of the non-return messages that dispatch receives. The PacketReader thread
     * is its only consumer.
     */
    private final BlockingQueue<EndpointMessage> incomingQueue = new LinkedBlockingQueue<EndpointMessage>();
    /**
     * A single thread, so endpoint-lost and booster-lost callbacks reach the listener one at a
     * time, in the order they were submitted, and not on the LeafNode's thread.
     */
    private ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();
    private PacketReader reader;
    /**
     * Callback handed to the LeafNode when the endpoint is registered. Notices of new and updated
     * endpoints are ignored.
     */
    private EndpointSink2 sink = new EndpointSink2() {
        public void receiveMessage(EndpointMessage m) {
            dispatch(m);
        }
        public void notifyNewEndpoint(EndpointInfo info) {}
        public void notifyLostEndpoint(EndpointInfo info) {
            onEndpointLost(info.getId());
        }
        public void notifyUpdatedEndpoint(EndpointInfo info) {}

        public void notifyLostBooster() {
            onBoosterLost();
        }
    };

    /**
     * Counted down by either start or shutdown, whichever comes first.
     */
    private CountDownLatch startLatch = new CountDownLatch(1);

    /**
     * Pairs the initialized LeafNode with the booster address actually used, which may have been
     * picked in the dialog, not passed in.
     */
    public static class BoosterNode {
        private LeafNode node;
        private String boosterAddress;

        BoosterNode(LeafNode node, String boosterAddress) {
            this.node = node;
            this.boosterAddress = boosterAddress;
        }

        public LeafNode getNode() {
            return node;
        }

        public String getAddress() {
            return boosterAddress;
        }
    }

    /**
     * With an address starting "<prompt>", the user picks a booster from services found over
     * Bonjour. Bonjour is closed in the finally block even when the dialog is cancelled, and the
     * cancel becomes an IOException. Any IOException from node.init reaches the caller.
     */
    public static BoosterNode connectBooster(String host, int port, String boosterAddress, String name)
                throws IOException {
        if (boosterAddress.startsWith("<prompt>")) {
            Bonjour bonjour = Bonjour.getInstance();
            try {
                bonjour.init(Bonjour.PITCH_BOOSTER_BONJOUR_KEY);
                bonjour.listen();
                ConnectDialog dialog = new ConnectDialog(null, "Select Booster", "20", new BonjourServiceLookup(bonjour));
                dialog.display();
                // a result of 0 means the dialog was cancelled
                if (dialog.getResult() == 0) {
                    throw new IOException("Cancelled by user");
                }
                boosterAddress = dialog.getSelectedService();

            } finally {
                bonjour.close();
            }
        }
        // Sets the booster logger level from Settings, with a default of OFF. Level.parse throws
        // IllegalArgumentException for a name it does not recognise.
        Level level = Level.parse(Settings.getProperty("se.zalvivex.booster.level", "OFF"));
        Logger.getLogger("se.zalvivex.booster").setLevel(level);
        LeafNode node = LeafNodeFactory.createLeafNode();
        Properties properties = new Properties();
        properties.setProperty("Name", name);
        properties.setProperty("IP.host", host);
        properties.setProperty("IP.port", "" + port);
        properties.setProperty("booster.address", boosterAddress);
        try {
            node.init(properties);
        } catch (IOException e) {
            throw e;
        }
        return new BoosterNode(node, boosterAddress);
    }


    /**
     * The endpoint is registered here, so the sink can receive messages before start is called.
     * Returns are stored in replies at once, and other messages wait in incomingQueue until the
     * reader runs.
     */
    public Comm(LeafNode node, CommListener listener, String endpointName, String role, Properties properties, int hlaType) throws IOException {
        this.node = node;
        this.listener = listener;
        this.endpointName = endpointName;
        this.endpointRole = role;
        // The reader is only created here; start() must be called before queued messages reach the
        // listener.
        this.reader = new PacketReader("Packet reader for " + toString());
        endpointId = node.registerEndpoint(hlaType, 2, endpointName, role, properties, sink);
        this.endpointGuid = node.getEndpointGuid(endpointId);
    }

    @Override
    public void start() {
        startLatch.countDown();
        reader.start();
    }

    @Override
    public void shutdown() {
        // closed is set and then replyLock is notified under the lock, so every thread blocked in
        // awaitReply wakes, sees closed and returns null. Interrupting the reader breaks it out of
        // take or sleep.
        node.shutdown();
        callbackExecutor.shutdownNow();
        startLatch.countDown();
        closed = true;
        synchronized (replyLock) {
            replies.clear();
            replyLock.notifyAll();
        }
        if (reader != null) {
            reader.interrupt();
        }
    }

    @Override
    public void updateEndpoint(String name, Properties properties, String role) throws IOException {
        // The fields are updated before the node is called, so if updateEndpoint throws they
        // already hold the new values.
        endpointName=name;
        endpointRole=role;
        node.updateEndpoint(endpointId, this.endpointName, this.endpointRole, properties);
    }

    /**
     * Does not wait for a reply, and turns an IOException into the unchecked ConnectionLost.
     */
    public void send(EndpointMessage m) {
        try {
            node.sendEndpointMessage(m);
        } catch (IOException e) {
            throw new ConnectionLost("Send failed", e);
        }
    }

    /**
     * Returns null on timeout, interrupt or shutdown. A send failure becomes ConnectionLost. A reply that
     * arrives before awaitReply starts waiting is kept in replies and found on the first lookup.
     */
    public EndpointMessage sendAndWait(EndpointMessage m) {
        int callId = m.getCallId();
        try {
            node.sendEndpointMessage(m);
            return awaitReply(callId, replyTimeoutMillis);
        } catch (IOException e) {
            throw new ConnectionLost("Send failed", e);
        }
    }

    /**
     * A timeout of 0 means no deadline: it waits until the reply arrives or the link closes. It
     * waits in 5000 ms slices and checks the deadline only after each wakeup, so with 60000 ms it
     * can return null up to about 5 s late. The entry is removed so that a later call reusing the
     * id cannot see an old reply.
     */
    private EndpointMessage awaitReply(int callId, long timeoutMillis)
    {
        EndpointMessage m = null;
        long stopTime;
        if (timeoutMillis == 0) {
            stopTime = 0;
        } else {
            stopTime = Clock.currentTimeMillis() + timeoutMillis;
        }
        Integer k = new Integer(callId);
        synchronized (replyLock) {
            m = replies.get(k);
            while (m == null && !closed) {
                if (stopTime != 0 && Clock.currentTimeMillis() > stopTime) return null;
                try {
                    replyLock.wait(5000);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so that callers further up can still see the
                    // interrupt.
                    Thread.currentThread().interrupt();
                    return null;
                }
                m = (EndpointMessage)replies.get(k);
            }
            replies.remove(k);
        }
        // If the link closed, null is returned even when a reply was found just before.
        if (closed) {
            System.out.println("Socket is broken");
            return null;
        }
        return m;
    }

    @Override
    public Connection2 connect(String target, Object sentToken) throws ConnectionFailed {
        int targetEndpointId = -1;
        if (target.equals("name:<prompt>")) {
            ConnectDialog cdlg = new ConnectDialog(null, "Select CRC", Version.getProtocolVersion(), new BoosterServiceLookup(node,2,1));
            cdlg.display();
            // a result of 0 means the dialog was cancelled
            if (cdlg.getResult() == 0) {
                throw new ConnectionFailed("Cancelled by user");
            }
            target = cdlg.getSelectedEndpoint();
        }
        ComboAddress ca = new ComboAddress(target);
        ComboAddress.Entry e;
        EndpointInfo eachEndpoint;
        if ((e = ca.getEntry("guid")) != null) {
            try {
                eachEndpoint = locateByGuid(e.getValue());
            } catch (IOException e1) {
                throw new ConnectionFailed("cannot.locate.endpoint.by.guid||" + e.getValue(), e1);
            }
        }
        else if ((e = ca.getEntry("name")) != null) {
            try {
                eachEndpoint = locateByName(e.getValue());
            } catch (IOException e1) {
                throw new ConnectionFailed("cannot.locate.endpoint.by.name||" + e.getValue(), e1);
            }
        }
        else {
            try {
                eachEndpoint = locateByName(target);
            } catch (IOException e1) {
                throw new ConnectionFailed("cannot.locate.endpoint.by.name||" + target, e1);
            }
        }
        try {
            // Each lookup above either returns an endpoint or throws, so targetEndpointId is set
            // before any IOException in this block. The listener gets onDiscover before the link,
            // onRemove after it succeeds, and onUpdate if it fails.
            targetEndpointId = eachEndpoint.getId();
            listener.onDiscover(targetEndpointId, sentToken);
            node.link(targetEndpointId, this.endpointId);
            listener.onRemove(targetEndpointId, sentToken);
            return connectionFor(targetEndpointId);
        } catch (IOException e1) {
            listener.onUpdate(targetEndpointId, sentToken);
            throw new ConnectionFailed("cannot.connect.to.endpoint||" + target + "||" + e1.getMessage(), e1);
        }
    }

    @Override
    public Connection2 getConnection() {
        return null;
    }

    @Override
    public void setPriority(int priority) {
    }

    @Override
    public void setDebug(boolean flag) {
    }

    @Override
    public String describe() {
        // Expects the LAN address as "host:port". The port is parsed only to check that it is
        // numeric. If it is not, the exception is printed and only the "guid:..." part is
        // returned.
        String description = "guid:" + endpointGuid;
        String boosterInfo;
        boosterInfo = node.getBoosterProperties().getProperty("Name", "Unknown");
        try {
            String lan = node.getLanConnectionPointAddress();
            int colon = lan.indexOf(":");
            // validates that the address ends in a numeric port
            Integer.parseInt(lan.substring(colon + 1));
            String host = lan.substring(0, colon);
            description += ",host:" + host + "@" + boosterInfo;
            // The endpoint id is written in hex by StringUtilities.hexString with a width argument
            // of 8.
            description += ",address:0x" + StringUtilities.hexString(endpointId, 8);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return description;
    }

    @Override
    public void sendMessage(List<? extends ConnectionListener> receivers, int messageCode, ByteSource input, boolean isReturnMessage, boolean reliableFlag) {
        int[] receiverIds = new int[receivers.size()];
        int i = 0;
        for (ConnectionListener r : receivers) {
            receiverIds[i++] = r.getCount();
        }
        Transport reliable = reliableFlag ? Transport.RELIABLE : Transport.BESTEFFORT;
        CommMessage message = new CommMessage((short) messageCode, endpointId, receiverIds, input.getLength(), reliable);
        message.getEndpointPayloadBuffer().put(input.getBytes(), 0, input.getLength());
        send(message);
    }

    @Override
    public void handleError(String kind, int code) throws RTIinternalError {
    }

    @Override
    public boolean isAvailable(String name) {
        return true;
    }

    /**
     * tries-- != 0 runs the loop for 3, 2 and 1, so there are three attempts. The sleep also
     * follows the last attempt. An interrupt during the sleep is printed, and the loop goes on.
     */
    private EndpointInfo locateByGuid(String guid) throws IOException {
        int tries = 3;

        while (tries-- != 0) {
            EndpointInfo ei = node.findEndpointByGuid(guid);
            if (ei != null) return ei;
            try {
                Thread.sleep(locateTimeoutMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        };
        throw new IOException("Cannot locate endpoint " + guid);
    }

    /**
     * Takes the first endpoint from getEndpoints(2) whose nickname equals the name exactly, with
     * case counted. Like locateByGuid, it makes three attempts with a pause after each.
     */
    private EndpointInfo locateByName(String name) throws IOException {
        int tries = 3;

        while (tries-- != 0) {
            // The double cast turns the raw collection from the node into a typed one without a
            // check.
            for (EndpointInfo eachEndpoint : (Collection<EndpointInfo>) (Collection) node.getEndpoints(2)) {
                if (eachEndpoint.getNickname().equals(name)) return eachEndpoint;
            }

            try {
                Thread.sleep(locateTimeoutMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        throw new IOException("Cannot locate endpoint " + name);
    }

    /**
     * Runs on whatever thread the LeafNode delivers on. A return with an id already in the map
     * replaces the earlier entry. notifyAll wakes every waiter, and each one rechecks only its own
     * id.
     */
    void dispatch(EndpointMessage m) {
        if (m.isReturnMessage()) {
            synchronized (replyLock) {
                int callId = m.getCallId();
                replies.put(new Integer(callId), m);
                replyLock.notifyAll();
            }
        } else {
            try {
                incomingQueue.put(m);
            } catch  (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The parameter hides the field and holds the id of the endpoint that was lost, not this
     * endpoint's id.
     */
    void onEndpointLost(final int endpointId) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                listener.reportError(endpointId, "Endpoint lost");
            }
        };
        callbackExecutor.execute(r);
    }

    void onBoosterLost() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                listener.flush();
            }
        };
        callbackExecutor.execute(r);
    }

    private class PacketReader extends Thread {
        PacketReader(String name) {
            super(name);
            // A daemon thread, so the reader alone does not keep the JVM running.
            setDaemon(true);
        }

        @Override
        public synchronized void run() { runPacketLoop(); }
    }

    /**
     * Keeps the current message until deliver returns true. A false result means the listener did
     * not take it, and the same message is retried after a 1 ms sleep. On OutOfOrderException the
     * message is moved to the back of the queue with its sender's other messages. An interrupt
     * ends the thread. Any other exception is reported, and the outer loop starts over, which
     * drops the message that was in hand.
     */
    private void runPacketLoop() {
        boolean deliveredMessage;

        while (true) {
            try {
                EndpointMessage message = null;
                while (!closed) {
                    if (message == null) {
                        message = incomingQueue.take();
                    }
                    try {
                        deliveredMessage = deliver(message);
                        if (deliveredMessage) {
                            message = null;
                        } else {
                            Thread.sleep(1);
                        }
                    } catch (OutOfOrderException e) {
                        requeueBySender(message);
                        message = null;
                    }
                }
                // Reached only once closed is set.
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
     * Moves the message and every queued message from the same sender to the tail, keeping their
     * order. Example: the failed message A0 from sender 5, with queue [A1(5), B1(7), A2(5)],
     * leaves the queue as [B1, A0, A1, A2].
     */
    private void requeueBySender(EndpointMessage message) {
        ArrayList<EndpointMessage> messages = Lists.newArrayListWithCapacity(incomingQueue.size());
        messages.add(message);
        Iterator<EndpointMessage> iterator = incomingQueue.iterator();
        while(iterator.hasNext()) {
            EndpointMessage m = iterator.next();
            if (m.getSender() == message.getSender()) {
                iterator.remove();
                messages.add(m);
            }
        }
        incomingQueue.addAll(messages);
    }

    /**
     * Each message comes with a new connection addressed back to its sender, so the listener can
     * answer it.
     */
    private boolean deliver(EndpointMessage m) throws EOFException, OutOfOrderException {
        short messageCode = m.getMessageCode();
        int callId = m.getCallId();
        int sender = m.getSender();
        ByteBuffer input = m.getEndpointPayloadBuffer();
        input.array();
        input.position();
        input.remaining();

        return listener.receive(messageCode, callId, sender, connectionFor(sender), input);
    }

    /**
     * Builds a new connection object on every call, from this endpoint to the single given id.
     */
    private BoosterConnection connectionFor(int id) {
        return new BoosterConnection(this, endpointId, new int[] { id });
    }
}
