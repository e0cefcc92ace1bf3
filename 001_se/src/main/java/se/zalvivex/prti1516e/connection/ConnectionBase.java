/*
 * Sends outgoing calls through the abstract sendPacket hook and routes each incoming frame by its
 * service number. Service 9999 frames are results, stored by call id in a map that blocked callers
 * wait on; other frames go to the router in daemon mode, straight to the dispatcher, or onto a
 * locked incoming queue. A daemon reader thread, started by startReader, drains that queue in one
 * of two loops chosen by a setting, and hands a frame to the dispatcher only while it reports
 * ready. The broken flag, set by close, ends the waits and loops, and close wakes both monitors so
 * waiters see it.
 */
package se.zalvivex.prti1516e.connection;

import com.google.common.collect.Maps;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UTFDataFormatException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import net.jcip.annotations.GuardedBy;

import se.zalvivex.prti1516e.buffer.ByteBufferUtil;
import se.zalvivex.prti1516e.clock.Clocks;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.collections.CircularArrayList;
import se.zalvivex.prti1516e.util.collections.LinkedPacketQueue;
import se.zalvivex.prti1516e.util.collections.PacketQueue;
import se.zalvivex.prti1516e.util.concurrent.SequenceCounter;
import se.zalvivex.prti1516e.util.logging.ByteSource;
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * Base for connections: sends requests and results and dispatches incoming packets.
 */
abstract class ConnectionBase implements Connection2 {

    /**
     * One counter is shared by every instance, so call ids for all connections come from a single
     * sequence.
     */
    private final static SequenceCounter idGenerator = new SequenceCounter();

    /** results of calls */
    @GuardedBy("_returnValues")
    private final Map<Integer, Frame> pendingResults;

    /** incoming packets; locked by incomingLock */
    @GuardedBy("_incomingPacketsLock")
    private final PacketQueue<Frame> incomingPackets;

    /** lock object for incoming packets */
    private final Object incomingLock = new Object();

    /**
     * Returned by getDescription; it starts as null.
     */
    protected String description = null;

    /**
     * packets moved from the incoming queue, awaiting dispatch.
     * */
    private CircularArrayList<Frame> stagingPackets;

    /**
     * Set when connection is broken.
     */
    private volatile boolean broken;

    /** dispatcher of the incoming packets */
    protected final PacketDispatcher dispatcher;

    /** in and out buffer information */
    protected final ConnectionInfo2 buffers = new ConnectionInfo2();

    /**
     * Dispatch packets directly, bypassing the packet queue.
     */
    private static final boolean bypassPacketQueue = Settings.getBoolean("se.zalvivex.prti1516e.bypassPacketQueue");

    /**
     * Bound in milliseconds for each single wait in awaitPackets; with 0 the wait has no bound.
     * With the default 3000 and a threshold above one, a waiting packet is picked up within about
     * 3 s even if the threshold is never reached.
     */
    private static final long packetQueueTimeout = Settings
            .getLong("se.zalvivex.prti1516e.packetQueueTimeout", 3000L);

    /**
     * enqueuePacket wakes the reader only once the queue holds this many frames. With the default
     * 1 every packet wakes it; with 5, the first four packets wait for the reader's timed wait to
     * expire.
     */
    private static final int packetQueueThreshold = Settings
            .getInteger("se.zalvivex.prti1516e.packetQueueThreshold", 1);

    /**
     * Any nonzero value, the default being 1, selects runStagingLoop; 0 selects runDirectLoop.
     */
    private static final boolean useStagingPacketLoop = Settings
            .getInteger("se.zalvivex.prti1516e.useStagingPacketLoop", 1) != 0;

    /**
     * True only while waitForResult runs; the finally block resets it even when a timeout is
     * thrown.
     */
    protected boolean waitingForResult = false;

    static {
        // The three queue settings are echoed once, when the class loads, only if printSettings is
        // set.
        if (Settings.getBoolean("se.zalvivex.prti1516e.printSettings")) {
            System.out.println("se.zalvivex.prti1516e.packetQueueThreshold = " + packetQueueThreshold);
            System.out.println("se.zalvivex.prti1516e.packetQueueTimeout   = " + packetQueueTimeout);
            System.out.println("se.zalvivex.prti1516e.useStagingPacketLoop = " + useStagingPacketLoop);
        }
    }

    /** drops all interaction packets (service 1004) */
    private static final boolean dropAllInteractions = Settings.getBoolean("se.zalvivex.prti1516e.dropAllInteractions");

    /**
     * When set, each received frame is printed, cut to at most tracePacketsLimit bytes.
     */
    private static final boolean tracePackets = Settings.getBoolean("se.zalvivex.prti1516e.tracePackets");

    private static final int tracePacketsLimit = Settings.getInteger("se.zalvivex.prti1516e.tracePacketsLimit",
            Integer.MAX_VALUE);

    private static final int maxPacketQueueLength = Settings.getInteger("se.zalvivex.prti1516e.maxPacketQueueLength", 0);

    /**
     * When set, dispatch prints the wall-clock start time and elapsed milliseconds of every
     * dispatched frame.
     */
    private static final boolean traceDispatch = Settings.getBoolean("se.zalvivex.prti1516e.traceDispatch");

    private final long creationTime = Clocks.getClock().getTimeMicros();

    /** the last packet queued */
    private Frame lastPacket;

    /**
     * Receives every non-result frame in daemon mode, and a null frame when dispatchPacket is
     * given null.
     */
    private final ReceiveHandler router;

    /** thread name */
    private final String threadName;

    /** hand packets to the router instead of the own packet loop */
    private final boolean daemon;

    /**
     * How long to wait for a result before throwing HcsTimeoutException, in
     * milliseconds.
     */
    private final long waitTimeout;

    /**
     * Results wait in a map, non-result frames in a linked queue. The staging list is created here
     * and replaced in runStagingLoop.
     */
    ConnectionBase(final ReceiveHandler aRouter, final PacketDispatcher aDispatcher,
            final String aThreadName, final boolean aDaemon) {

        router = aRouter;
        threadName = aThreadName;
        daemon = aDaemon;
        this.incomingPackets = new LinkedPacketQueue<Frame>();
        this.pendingResults = Maps.newHashMap();
        this.stagingPackets = new CircularArrayList<Frame>();

        dispatcher = aDispatcher;

        // The setting is in seconds and is stored in milliseconds: the default 60 becomes 60000.
        this.waitTimeout = TimeUnit.SECONDS.toMillis(Settings.getLong("se.zalvivex.prti1516e.waitForResultTimeout", 60L));
    }

    /**
     * Starts the packet reader thread unless packets are handed to the router.
     */
    public void startReader() {

        // In daemon mode no thread is started, because enqueuePacket hands each frame to the
        // router instead of queueing it.
        if (!daemon) {
            new PacketReaderThread("prti1516e: " + threadName + " Packet reader for " + this).start();
        }
    }

    /**
     * Close connection.
     */
    @Override
    public void close() {
        // Broken is set before anyone is woken, so the reader in awaitPackets and callers in
        // waitForResult see it once they wake and leave their loops. Waiters for results get null.
        setBroken(true);
        synchronized (incomingLock) {
            incomingLock.notifyAll();
        }
        synchronized (pendingResults) {
            clearPendingResults();
            pendingResults.notifyAll();
        }
        dispatcher.shutdown();
    }

    @Override
    public ConnectionInfo2 getBuffers() {
        return buffers;
    }

    /**
     * Not supported.
     */
    @Override
    public void connect(final InetAddress address, final int port) {
        throw new UnsupportedOperationException();
    }

    /** not supported, always returns zero */
    @Override
    public int getPendingSize() {
        return 0;
    }

    @Override
    public void notifyStatus(final String key, final String value) {
    }

    /**
     * Generates a packet id.
     *
     * @return packet id
     */
    private int nextCallId() {
        return idGenerator.next();
    }

    /**
     * Remove queued messages.
     */
    private void discardQueued() {

        // Staged frames are dropped first, then incoming ones, and none is dispatched. A removal
        // that finds the list already empty is ignored.
        while (stagingPackets.size() != 0) {
            try {
                final Frame frame = stagingPackets.remove(0);
            } catch (NoSuchElementException e) {
                // somebody else is fast
            }
        }

        synchronized (incomingLock) {
            while (incomingPackets.size() != 0) {
                try {
                    final Frame frame = incomingPackets.removeFirst();
                } catch (NoSuchElementException e) {
                    // somebody else is fast
                }
            }
        }
    }

    /**
     * clears the pending results in this connection.
     */
    private void clearPendingResults() {
        pendingResults.clear();
    }

    /**
     * Subclasses send one packet carrying the call id, the service number and the first length
     * bytes of data, flushing when asked.
     */
    abstract void sendPacket(final int callId, final int service, final byte[] data, final int length,
            final boolean flush);

    @Override
    public void sendRequest(final int service, final ByteSource bs, final boolean flush, final boolean block) {

        // A fresh call id is used and no result is awaited, so the call returns as soon as
        // sendPacket does.
        byte[] data = bs.getBytes();

        int callId = nextCallId();

        sendPacket(callId, service, data, bs.getLength(), flush);
    }

    @Override
    public DataInputStream sendAndWait(final int service, final ByteSource bs) {

        byte[] data = bs.getBytes();

        // May return null, when the connection is broken, the wait is interrupted, or all three
        // attempts time out.
        DataInputStream ret = sendAndWaitRetry(service, data, bs.getLength());

        return ret;

    }

    private DataInputStream sendAndWaitRetry(final int service, final byte[] data, final int length) {

        // Each attempt waits the full waitTimeout, so with the default 60 s the method gives up
        // after about 180 s. A null without a timeout (broken or interrupted) returns at once with
        // no retry.
        final int maxTries = 3;

        // The id is fixed before the loop, so a late reply to an earlier attempt still satisfies a
        // later wait for the same id.
        int _callId = nextCallId();
        for (int i = 0; i < maxTries; i++) {
            try {
                sendPacket(_callId, service, data, length, true);
                return waitForResult(_callId);
            } catch (HcsTimeoutRuntimeException e) {
                // retry with the same call id
            }
        }
        return null;
    }

    @Override
    public void sendResultBytes(final int callId, final byte[] bytes) {

        // A call id of -1 is rejected before anything is written.
        if (callId == -1) {
            throw new RuntimeException("Invalid callId");
        }

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(baos);

            // write type of result
            int type = 0;
            // Type byte 0 marks a normal result; the receiver reads it before the raw result
            // bytes.
            out.writeByte(type);

            // write the bytes
            if (bytes != null) {
                // For a null array only the type byte is sent.
                out.write(bytes);
            }

            // flush remaining
            out.flush();

            // send data
            byte[] data = baos.toByteArray();

            // 9999 is the service number that dispatchPacket files in pendingResults instead of
            // dispatching.
            sendPacket(callId, 9999, data, data.length, true);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void sendResultStream(final int callId, final ByteArrayOutputStream baos) {
        sendResultBytes(callId, baos.toByteArray());
    }

    @Override
    public void sendException(final int aCallId, final Exception e) {

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(baos);

            // write type of result
            int type = 1;
            // Type byte 1 marks an exception, followed by the exception class name and then the
            // message, each as a modified UTF-8 string.
            out.writeByte(type);

            // write the exception
            out.writeUTF(e.getClass().getName());
            String message = e.getMessage();
            // A null message is sent as an empty string. A message that encodes to more than
            // 65535 bytes is also sent as an empty string.
            try {
                out.writeUTF(message != null ? message : "");
            } catch (UTFDataFormatException tooLong) {
                out.writeUTF("");
            }

            // flush remaining
            out.flush();

            // send data
            byte[] bytes = baos.toByteArray();

            sendPacket(aCallId, 9999, bytes, bytes.length, true);

        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * This method is only used by waitForResult and so is always called from
     * within a synchronized block, so we dont need synchronization here
     */
    private Frame getResult(final int callId) {

        // Runs under the pendingResults monitor held by waitForResult; null means no result has
        // arrived yet.
        Frame result = pendingResults.get(callId);

        return result;
    }

    /**
     * Wait for result from command.
     *
     * @return result stream, or null if the connection is broken or the wait is interrupted
     */
    private DataInputStream waitForResult(final int callId) {

        Frame packet;

        waitingForResult = true;
        // The deadline is fixed once, so wake-ups that bring no result do not extend the total
        // wait. With 60000 ms the loop waits in slices of at most 5000 ms, about twelve of them.
        final long deadline = Clock.currentTimeMillis() + waitTimeout;
        try {
            synchronized (pendingResults) {
                packet = getResult(callId);
                // The loop ends when a result arrives, when the connection breaks, on timeout, or
                // on interrupt.
                while (packet == null && !isBroken()) {
                    final long remainingDuration = deadline - Clock.currentTimeMillis();
                    if (remainingDuration <= 0) {
                        System.out.println("waitForResult timed out after " + waitTimeout + " millis");
                        Thread.dumpStack();
                        // The throw happens before the remove below, so a reply that arrives later
                        // stays in the map for a retry with the same id.
                        throw new HcsTimeoutRuntimeException();
                    } else {
                        try {
                            // Don't wait more than 5 seconds at a time.
                            pendingResults.wait(Math.min(5000, remainingDuration));
                        } catch (InterruptedException e) {
                            // The interrupt is printed, the interrupt status is restored and the
                            // wait ends without a result.
                            e.printStackTrace();
                            // The interrupt status is restored so that code up the stack can still
                            // see the interrupt.
                            Thread.currentThread().interrupt();
                            break;
                        }
                        packet = getResult(callId);
                    }
                }
                // Taking the entry out keeps the map from holding answered calls; remove is
                // harmless when no entry exists.
                pendingResults.remove(callId);
            }
        } finally {
            waitingForResult = false;
        }

        // Broken wins even when a result arrived, so a closed connection always yields null.
        if (isBroken() || packet == null) {
            Debug.println("Socket is broken");
            return null;
        } else {
            InputStream content = packet.getInputStream();
            return new DataInputStream(content);
        }
    }

    /**
     * Deliver results from other server(s) (calls)
     */
    void dispatchPacket(final Frame frame) {

        // A null frame carries no data; it only wakes both monitors, so waiters re-check the
        // broken flag, and in daemon mode passes null to the router.
        if (frame == null) {
            synchronized (incomingLock) {
                incomingLock.notifyAll();
            }
            synchronized (pendingResults) {
                pendingResults.notifyAll();
            }
            if (daemon)
                router.onReceive(dispatcher, null, this);
        } else {

            if (tracePackets) {
                final ByteBuffer[] buffer = frame.getByteBuffers();
                final int limit = Math.min(ByteBufferUtil.totalLength(buffer), tracePacketsLimit);
                System.out.println("TCP Recv:  (" + limit + ") " + StringUtilities.toString(buffer, limit));
            }

            final short service = frame.getService();
            final int callId = frame.getCallId();

            // Results skip the queue and the dispatcher, and go straight to the caller blocked in
            // waitForResult.
            if (service == 9999) {

                // queue result
                synchronized (pendingResults) {
                    pendingResults.put(callId, frame);
                    pendingResults.notifyAll();
                }
            } else {
                if (dropAllInteractions) {
                    // With dropAllInteractions set, service 1004 frames are dropped here, before
                    // queueing or dispatch.
                    if (service == 1004) {
                        return;
                    }
                }

                // Bypass dispatches on the receiving thread. A frame that throws
                // OutOfOrderException is only reported and is not retried.
                if (bypassPacketQueue) {
                    try {
                        dispatch(frame);
                    } catch (OutOfOrderException e) {
                        Debug.reportUnexpectedException("BypassPacketQueue", e);
                    }
                } else {
                    enqueuePacket(frame);
                }
            }
        }
    }

    private void enqueuePacket(final Frame packet) {
        // in daemon mode the router takes the packet
        if(daemon) {
            // In daemon mode the router takes the frame, and the incoming queue and its lock are
            // not used.
            router.onReceive(dispatcher, packet, this);
            return;
        }

        // queue for later processing
        synchronized (incomingLock) {
            incomingPackets.add(packet);

            lastPacket = packet;

            // The reader is woken only when the threshold is reached; otherwise it picks the frame
            // up after its timed wait expires.
            if (packetQueueThreshold == 1 || incomingPackets.size() >= packetQueueThreshold) {
                incomingLock.notifyAll();
            }
        }
    }

    /** thread that dispatches queued packets */
    private class PacketReaderThread extends Thread {

        PacketReaderThread(final String name) {
            super(name);
            // A daemon thread, so a running reader does not keep the JVM alive.
            setDaemon(true);
        }

        @Override
        public void run() {
            try {
                runPacketLoop();
            } finally {
                Debug.println(Thread.currentThread().toString() + " terminating");
            }
        }
    }

    private void awaitPackets(final long timeToWait) throws InterruptedException {
        synchronized (incomingLock) {
            // The timeout only bounds a single wait: the loop waits again until a frame arrives or
            // broken is set, and it also absorbs spurious wake-ups.
            while (incomingPackets.size() == 0 && !broken) {
                if (timeToWait == 0) {
                    incomingLock.wait();
                } else {
                    incomingLock.wait(timeToWait);
                }
            }
        }
    }

    private void runPacketLoop() {
        // Fixed by a static setting, so all connections use the same loop.
        if (useStagingPacketLoop) {
            runStagingLoop();
        } else {
            runDirectLoop();
        }
    }

    private void runDirectLoop() {

        // The outer loop restarts the inner one after any unexpected exception, which is reported
        // and not rethrown; only the broken case returns.
        for (;;) {

            try {

                long stopWatch = 0L;
                boolean stopWatchRun = false;

                Frame frame = null;

                for (;;) {
                    // wait for packets
                    if (frame == null) {
                        // The wait is skipped while a frame is still held from a failed dispatch
                        // attempt.
                        awaitPackets(packetQueueTimeout);
                    }

                    // check if we're broken
                    if (broken) {
                        // Broken is checked before dispatching, so a held frame and any queued
                        // ones are dropped by discardQueued.
                        break;
                    }

                    // if dispatcher ready
                    if (dispatcher.isReady()) {

                        // get packet
                        if (frame == null) {
                            synchronized (incomingLock) {
                                // The queue is non-empty here, because awaitPackets returned
                                // without broken being set.
                                frame = incomingPackets.removeFirst();
                            }
                        }

                        try {
                            dispatch(frame);

                            // reset stuck detection
                            stopWatch = 0L;
                            stopWatchRun = false;
                            frame = null;

                        } catch (OutOfOrderException e) {
                            // The same frame is kept and retried after 1 ms, so order is kept.
                            Thread.sleep(1);
                        }

                    } else {
                        final long timestamp = Clock.currentTimeMillis();
                        // The first not-ready pass starts the stopwatch, and a successful dispatch
                        // resets it. The queue is listed once per stall, after 100000 ms without
                        // progress.
                        if (stopWatch == 0) {
                            stopWatch = timestamp;

                        } else if (!stopWatchRun) {
                            if ((timestamp - stopWatch) > 100000L) {
                                System.out.println("Packet stuck in queue for 100 s. Packets in queue:");
                                synchronized (incomingLock) {
                                    for (Frame packet : incomingPackets) {
                                        short service = packet.getService();
                                        System.out.println("Service " + service + " from " + ConnectionBase.this);
                                    }
                                }
                                stopWatchRun = true;
                            }
                        }
                        Thread.sleep(1);
                    }
                }

                // we need to exit outside of deeply nested loop
                if (broken) {
                    try {
                        dispatcher.connectionBroken("Connection broken");
                    } catch (Exception e) {
                        Debug.println(e.getMessage());
                    }
                    // The dispatcher is told first; its exceptions are printed and do not stop the
                    // discard.
                    discardQueued();
                    return;
                }

            } catch (final Exception e) {
                Debug.reportUnhandledException("reliable packet handler", e);
            }
        }
    }

    private void runStagingLoop() {
        if (packetQueueTimeout == 0L) {
            // Prints a console message when the timeout setting is zero.
            System.out.println("\ufffdr det verkligen ok med 0 h\ufffdr?");
        }
        // A new list with capacity 1000 replaces the one from the constructor before any frame is
        // staged.
        stagingPackets = new CircularArrayList<Frame>(1000);
        for (;;) {

            try {

                long stopWatch = 0L;
                boolean stopWatchRun = false;

                for (;;) {
                    // wait for packets
                    if (stagingPackets.isEmpty()) {
                        awaitPackets(packetQueueTimeout);

                        // check if we're broken
                        boolean isEmpty;
                        synchronized (incomingLock) {
                            isEmpty = incomingPackets.isEmpty();
                        }
                        // Broken ends the loop here only once no incoming frames remain. Otherwise
                        // they are transferred and dispatched first, and the next empty pass fails
                        // the connection.
                        if (isEmpty && broken) {
                            failConnection("Connection broken");
                            return;
                        }

                        // transfer packets
                        synchronized (incomingLock) {
                            // Capacity is raised before the transfer so that the adds do not grow
                            // the list one at a time.
                            stagingPackets.ensureCapacity(incomingPackets.size());
                            while (!incomingPackets.isEmpty()) {
                                final Frame packet = incomingPackets.removeFirst();
                                stagingPackets.add(packet);
                            }

                        }
                    }

                    boolean ready = dispatcher.isReady();
                    // if dispatcher ready
                    if (ready) {
                        // The head frame is only read here; it leaves the list only after dispatch
                        // succeeds.
                        final Frame frame = stagingPackets.get(0);

                        try {
                            dispatch(frame);

                            // reset stuck detection
                            stopWatch = 0L;
                            stopWatchRun = false;
                            // Removed only after success, so an OutOfOrderException retries the
                            // same head frame and order is kept.
                            stagingPackets.remove(0);

                        } catch (OutOfOrderException e) {
                            Thread.sleep(1);
                        }

                    } else {

                        // If the dispatcher is not ready and the connection is broken, the loop
                        // ends at once, and any staged frames are discarded undispatched.
                        if ( broken ) {
                            failConnection("Connection broken");
                            return;
                        }

                        final long timestamp = Clock.currentTimeMillis();
                        if (stopWatch == 0) {
                            // The stopwatch starts at the first not-ready pass and is reset by any
                            // successful dispatch.
                            stopWatch = timestamp;

                        } else if (!stopWatchRun) {
                            // This warns once per stall, after 10000 ms. It lists the staged
                            // packets that are waiting.
                            if ((timestamp - stopWatch) > 10000L) {
                                System.out.println("Packet stuck in queue for 10 s. Packets in queue:");
                                for (Frame packet : stagingPackets) {
                                    short service = packet.getService();
                                    int cid = packet.getCallId();
                                    System.out.println("MyPacket{" + "_skeleton=" + dispatcher + ", service=" + service + ", callId=" + cid + ", _connection=" + this + '}');
                                }
                                stopWatchRun = true;
                            }
                        }
                        Thread.sleep(1);
                    }

                }

            } catch (final Exception e) {
                Debug.reportUnhandledException("reliable packet handler", e);
            }
        }
    }

    /**
     * Exceptions from connectionBroken are ignored, so discardQueued always runs.
     */
    private void failConnection(final String description) {
        try {
            dispatcher.connectionBroken(description);
        } catch (Exception e) {
        }
        // Clears both queues, so no frame survives a broken connection.
        discardQueued();
    }

    private void dispatch(final Frame packet) throws OutOfOrderException {

        try {
            if (dispatcher != null) {

                short service = 0;
                int callId = 0;
                long start = 0;
                Date time = null;

                service = packet.getService();
                callId = packet.getCallId();
                if (traceDispatch) {
                    start = Clocks.getClock().getTimeMicros();
                    time = new Date();
                }

                // Frames with service 0 are not passed on, yet count as dispatched, so the loops
                // remove them.
                if (service != 0) {
                    dispatcher.dispatch(service, callId, this, packet.getPayload());
                }

                if (traceDispatch) {

                    final long stop = Clocks.getClock().getTimeMicros();
                    // Timed in microseconds and shown in milliseconds, rounded down: 2500 µs
                    // prints as 2.
                    final long elapsed = stop - start;

                    // Get dispatch elapsed time in milliseconds, round down.
                    final long elapsedTime = TimeUnit.MICROSECONDS.toMillis(elapsed);
                    final String timestamp = String.format("%1$tH:%1$tM:%1$tS.%1$tL", time.getTime());

                    System.out.println(timestamp + ": Dispatch " + callId + ", service " + service
                            + ", elapsed(ms) " + elapsedTime + ".");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * @return the broken
     */
    public boolean isBroken() {
        return broken;
    }

    /**
     * @param broken
     *            the broken to set
     */
    public void setBroken(boolean broken) {
        // The flag is volatile, so the loops see it without taking a lock. Setting it does not
        // wake waiters; close adds the notifyAll calls.
        this.broken = broken;
    }

    @SuppressWarnings("serial")
    private class HcsTimeoutRuntimeException extends RuntimeException {
    }
}
