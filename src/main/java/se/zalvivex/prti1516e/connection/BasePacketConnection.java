/*
 * Base for a packet connection that matches requests to replies and hands every other packet to an
 * Endpoint. Each outgoing request takes a call id from one sequence shared by every instance.
 * Replies arrive through dispatchIncoming as service 9999, are stored in returnValues under that
 * id, and wake the thread blocked in awaitReturn. Other packets go straight to dispatch, to the
 * dispatcher on the delivering thread, or into incomingPackets, which a daemon reader thread
 * drains once the Endpoint is ready. Subclasses supply the abstract send. The returnValues map and
 * incomingPacketsLock are the two monitors, and the volatile broken flag ends every wait.
 */
package se.zalvivex.prti1516e.connection;

import com.google.common.collect.Maps;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.UTFDataFormatException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import net.jcip.annotations.GuardedBy;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.nio.BufferUtil;
import se.zalvivex.prti1516e.time.MicroClock;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.TimeSource;
import se.zalvivex.prti1516e.util.collections.CircularArrayList;
import se.zalvivex.prti1516e.util.collections.MessageQueue;
import se.zalvivex.prti1516e.util.collections.QueueFactory;
import se.zalvivex.prti1516e.util.concurrent.SequenceSource;
import se.zalvivex.prti1516e.util.logging.ExposedByteArrayOutputStream;
import se.zalvivex.prti1516e.util.settings.Settings;

abstract class BasePacketConnection implements Connection2
{
    /**
     * Receives every non-reply packet through receive, is asked isReady before each queued
     * dispatch, and is told when the connection closes or breaks.
     */
    private final Endpoint listener;
    private final String label;
    private final ConnectionListener2 dispatcher;

    /**
     * Replies keyed by call id. Every access here synchronizes on this map itself, and its monitor
     * is what awaitReturn waits on. An entry lives from its arrival until awaitReturn removes it
     * or the connection closes.
     */
    @GuardedBy("_returnValues")
    private final Map<Integer, MessageSource> returnValues;
    /**
     * Packets waiting for the reader thread; every access is inside
     * synchronized(incomingPacketsLock).
     */
    @GuardedBy("_incomingPacketsLock")
    private final MessageQueue<MessageSource> incomingPackets;
    /**
     * When true, no reader thread runs. Non-reply packets, and the null end-of-input marker, go to
     * dispatcher.accept on the thread that delivered them.
     */
    private final boolean dispatchInline;
    private final Object incomingPacketsLock = new Object();
    /**
     * The call id is used for tying outgoing packets to incoming returns.
     */
    private static final SequenceSource callIds = new SequenceSource();
    private MessageSource lastPacket;
    /**
     * Staging list used only by runStagingLoop. That loop replaces it with a 1000-slot list and
     * dispatches from index 0 without taking incomingPacketsLock.
     */
    private CircularArrayList<MessageSource> batch;

    protected String name = null;

    /**
     * When set, non-reply packets are dispatched on the delivering thread, skipping both the
     * inline dispatcher and the reader queue.
     */
    private static final boolean bypassPacketQueue = Settings.getBoolean("se.zalvivex.prti1516e.bypassPacketQueue");
    /**
     * enqueue wakes the reader only once the queue holds at least this many packets; below that,
     * the reader picks them up at its next timed wake. With threshold 4 and the default 3000 ms
     * timeout, a lone packet can sit up to 3 s, while the fourth packet wakes the reader at once.
     * The default 1 wakes it on every packet.
     */
    private static final int packetQueueThreshold;
    /**
     * Bound in ms on each wait in waitForPacket; 0 means wait without a bound.
     */
    private static final long packetQueueTimeout;
    /**
     * A nonzero setting, default 1, selects runStagingLoop over runQueueLoop.
     */
    private static final boolean useStagingPacketLoop;

    static
    {
        packetQueueTimeout = Settings.getLong("se.zalvivex.prti1516e.packetQueueTimeout", 3000L);
        packetQueueThreshold = Settings.getInteger("se.zalvivex.prti1516e.packetQueueThreshold", 1);
        useStagingPacketLoop = Settings.getInteger("se.zalvivex.prti1516e.useStagingPacketLoop", 1) != 0;
        if (Settings.getBoolean("se.zalvivex.prti1516e.printSettings"))
        {
            System.out.println("se.zalvivex.prti1516e.packetQueueThreshold = " + packetQueueThreshold);
            System.out.println("se.zalvivex.prti1516e.packetQueueTimeout   = " + packetQueueTimeout);
            System.out.println("se.zalvivex.prti1516e.useStagingPacketLoop = " + useStagingPacketLoop);
        }
    }

    /**
     * Description data returned by getConnectionInfo; subclasses fill it, as DirectConnection does
     * with its description.
     */
    protected final PacketList connectionInfo;

    /**
     * The setting is in seconds; the default 300 gives 300000 ms per attempt in awaitReturn.
     */
    private final long returnTimeoutMs;

    /**
     * Volatile because the reader loops and awaitReturn read it outside any lock. Setting it wakes
     * no one by itself, so the close paths notify both monitors afterwards.
     */
    private volatile boolean broken;
    
    /**
     * True only while this connection's awaitReturn is running; reset in a finally block even on
     * timeout or interrupt.
     */
    protected boolean waitingForReturn = false;

    /**
     * When set, packets with service 1004 are dropped in dispatchIncoming before any dispatch or
     * queueing.
     */
    private static final boolean dropAllInteractions = Settings.getBoolean("se.zalvivex.prti1516e.dropAllInteractions");
    private static final boolean tracePackets = Settings.getBoolean("se.zalvivex.prti1516e.tracePackets");
    /**
     * Caps how many bytes of each received packet tracePackets prints.
     */
    private static final int tracePacketsLimit = Settings.getInteger("se.zalvivex.prti1516e.tracePacketsLimit", Integer.MAX_VALUE);
    private static final int maxPacketQueueLength = Settings.getInteger("se.zalvivex.prti1516e.maxPacketQueueLength", 0);
    /**
     * Prints start time, call id, service and elapsed milliseconds for each dispatch.
     */
    private static final boolean traceDispatch = Settings.getBoolean("se.zalvivex.prti1516e.traceDispatch");
    private final long createdAt = MicroClock.getInstance().microTime();

    /**
     * Only stores collaborators and reads the return timeout. No thread starts here, so
     * startPacketReader must follow when dispatchInline is false.
     */
    BasePacketConnection(ConnectionListener2 dispatcher, Endpoint listener, String label, boolean dispatchInline)
    {
        this.dispatcher = dispatcher;
        this.label = label;
        this.dispatchInline = dispatchInline;
        this.incomingPackets = new QueueFactory<MessageSource>();
        this.returnValues = Maps.newHashMap();
        this.batch = new CircularArrayList<MessageSource>();
        this.connectionInfo = new PacketList();
        this.listener = listener;
        returnTimeoutMs = TimeUnit.SECONDS.toMillis(Settings.getLong("se.zalvivex.prti1516e.waitForResultTimeout", 300L));
    }

    /**
     * Starts the daemon reader that drains incomingPackets; call it once after construction. In
     * inline mode nothing is queued, so no thread is needed.
     */
    public void startPacketReader()
    {
        if (!dispatchInline)
        {
            new PacketReaderThread("prti1516e: " + label + " Packet reader for " + this).start();
        }
    }

    /**
     * Closes the connection: sets broken, wakes the reader and every awaitReturn waiter, drops
     * stored replies, then calls listener.onClose. Woken waiters see broken and throw, and the
     * reader stops once it observes broken.
     */
    @Override
    public void setEnabled(boolean waitForExit)
    {
        setBroken(true);
        synchronized(incomingPacketsLock)
        {
            incomingPacketsLock.notifyAll();
        }
        synchronized(returnValues)
        {
            clearReturnValues();
            returnValues.notifyAll();
        }
        listener.onClose();
    }

    @Override
    public PacketList getConnectionInfo()
    {
        return connectionInfo;
    }

    /**
     * Connections of this kind are built by their transport, so connecting by address always
     * throws.
     */
    @Override
    public void connect(InetAddress remoteAddress, int port)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getPort()
    {
        return 0;
    }

    @Override
    public void setOption(String name, String value)
    {
    }

    @Override
    public void setReliable(boolean reliable)
    {
    }

    private int nextCallId()
    {
        return callIds.next();
    }

    /**
     * Discards every staged and queued packet. batch is emptied without a lock because only the
     * reader thread calls this, through its break paths.
     */
    private void clearQueues()
    {
        while (batch.size() != 0)
        {
            try
            {
                batch.remove(0);
            }
            catch (NoSuchElementException e)
            {
                // Ignore error since queue thread might have handled it
            }
        }
        synchronized(incomingPacketsLock)
        {
            while (incomingPackets.size() != 0)
            {
                try
                {
                    incomingPackets.removeFirst();
                }
                catch (NoSuchElementException e)
                {
                    // Ignore error since queue thread might have handled it
                }
            }
        }
    }

    @GuardedBy("_returnValues")
    private void clearReturnValues()
    {
        returnValues.clear();
    }

    /**
     * Delivers one frame to the peer under the given call id; limit is the number of valid bytes
     * in buffer. Replies use service 9999 and the requester's call id.
     */
    abstract void send(int callId, int service, byte[] buffer, int limit, boolean inline);

    /**
     * One-way message: it takes a fresh call id that nobody waits on, and now is passed as the
     * inline flag.
     */
    @Override
    public void send(int service, ExposedByteArrayOutputStream message, boolean now, boolean pooled)
    {
        byte[] data = message.getByteArray();
        send(nextCallId(), service, data, message.getCount(), now);
    }

    @Override
    @NotNull
    @SuppressWarnings({"IOResourceOpenedButNotSafelyClosed"})
    public DataInputStream getInputStream(int service, ExposedByteArrayOutputStream message) throws IOException
    {
        // Request-reply. Blocks until the peer answers, then returns the reply payload as a
        // stream; that payload starts with the status byte written by writeBytes or reportError.
        return requestWithRetry(
            service,
            message.getByteArray(),
            message.getCount());
    }

    private DataInputStream requestWithRetry(int service, byte[] data, int limit) throws IOException
    {
        // One id serves all attempts, so a late reply to an earlier send still satisfies a later
        // wait.
        int callId = nextCallId();
        int retries = 3;
        // Only HcsTimeoutRuntimeException triggers a resend. awaitReturn also throws it when the
        // connection is broken, so a closed connection is tried three times before the final
        // throw. InterruptedIOException and other failures propagate at once.
        for (int i = 0; i < retries; i++)
        {
            try
            {
                send(callId, service, data, limit, true);
                return awaitReturn(callId);
            }
            catch (HcsTimeoutRuntimeException ignored)
            {
                // Just send again
            }
        }
        // With the default timeout the message reads 900000ms, which is 3 × 300000.
        throw new HcsTimeoutRuntimeException("Timeout (" + retries * returnTimeoutMs + "ms) waiting for return");
    }

    @Override
    public void writeBytes(int callId, byte[] bytes)
    {
        // -1 is refused as a reply id.
        if (callId == -1)
        {
            throw new RuntimeException("Invalid callId");
        }
        try
        {
            // Reply frame: status byte 0 followed by the payload; a null payload sends only the
            // status byte. It goes out as service 9999, so the peer's dispatchIncoming files it
            // under callId.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bos);
            out.writeByte(0); // RETURN_NORMAL
            if (bytes != null)
            {
                out.write(bytes);
            }
            out.flush();
            bytes = bos.toByteArray();
            send(callId, 9999, bytes, bytes.length, true);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void writeStream(int callId, ByteArrayOutputStream baos)
    {
        // Copies the stream's bytes, and writeBytes then copies them again into the framed reply.
        writeBytes(callId, baos.toByteArray()); // TODO use fewer copies
    }

    @Override
    public void reportError(int callId, Exception e)
    {
        try
        {
            // Error frame: status byte 1, then the exception class name and its message, each
            // written by writeUTF with a two-byte length prefix.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bos);
            out.writeByte(1); // RETURN_EXCEPTION
            out.writeUTF(e.getClass().getName());
            // A null message, or one that encodes to more than 65535 bytes, is sent as "".
            try
            {
                out.writeUTF(e.getMessage() != null ? e.getMessage() : "");
            }
            catch (UTFDataFormatException tooLong)
            {
                out.writeUTF("");
            }
            out.flush();
            byte[] bytes = bos.toByteArray();
            send(callId, 9999, bytes, bytes.length, true);
        }
        catch (IOException e2)
        {
            e2.printStackTrace();
        }
    }

    @Override
    public void flush()
    {
        // NOP
    }

    /**
     * The caller must hold the returnValues monitor.
     */
    @GuardedBy("_returnValues")
    private MessageSource peekReturnValue(int callId)
    {
        return returnValues.get(callId);
    }

    /**
     * Waits until the return for callId arrives, the connection breaks or the deadline passes.
     * Each monitor wait is capped at 5 s, so the deadline and broken flag are rechecked at least
     * that often. With 300000 ms left, each wait is 5000 ms. An interrupt ends the wait with
     * InterruptedIOException and is kept on the thread; the request is not sent again.
     */
    @SuppressWarnings({"IOResourceOpenedButNotSafelyClosed"})
    private DataInputStream awaitReturn(int callId) throws InterruptedIOException
    {
        waitingForReturn = true;
        // The deadline is fixed before locking, so time spent waiting for the monitor counts
        // against it.
        long stopTime = TimeSource.milliTime() + returnTimeoutMs;
        MessageSource buffer;
        try
        {
            buffer = null;
            synchronized(returnValues)
            {
                // Ends when the reply is present or the connection is broken. Each pass rechecks
                // both after a wake from dispatchIncoming, from setEnabled or from the capped
                // wait.
                for (buffer = peekReturnValue(callId); buffer == null && !isBroken(); buffer = peekReturnValue(callId))
                {
                    long remaining = stopTime - TimeSource.milliTime();
                    if (remaining <= 0)
                        throw new HcsTimeoutRuntimeException("Timeout");

                    try
                    {
                        returnValues.wait(Math.min(5000L, remaining));
                    }
                    catch (InterruptedException e)
                    {
                        Thread.currentThread().interrupt();
                        throw new InterruptedIOException("Interrupted waiting for return");
                    }
                }
                // Removing the entry here keeps replies from piling up; after a close the entry is
                // usually absent and this does nothing.
                returnValues.remove(callId);
            }
        }
        finally
        {
            waitingForReturn = false;
        }

        // Checked after the lock is released. If the loop ended because of a close, buffer is
        // null, and this throw keeps getStream from being reached; a reply that arrived just
        // before the close is dropped as well.
        if (isBroken())
        {
            Debug.println("Socket is broken");
            throw new HcsTimeoutRuntimeException("Socket is broken");
        }
        InputStream is = buffer.getStream();
        return new DataInputStream(is);
    }

    /**
     * Entry point for the transport. A null packet marks end of input: both monitors are notified
     * so waiters recheck broken, and in inline mode the dispatcher is passed null. Replies
     * (service 9999) go to returnValues; other packets are dropped, dispatched directly or
     * enqueued, depending on the settings.
     */
    void dispatchIncoming(MessageSource packet)
    {
        if (packet == null)
        {
            synchronized(incomingPacketsLock)
            {
                incomingPacketsLock.notifyAll();
            }
            synchronized(returnValues)
            {
                returnValues.notifyAll();
            }
            if (dispatchInline)
            {
                dispatcher.accept(listener, null, this);
            }
        }
        else
        {
            if (tracePackets)
            {
                ByteBuffer[] bufs = packet.getBuffers();
                int maxlen = Math.min(BufferUtil.totalSize(bufs), tracePacketsLimit);
                System.out.println("TCP Recv:  (" + maxlen + ") " + StringUtilities.toString(bufs, maxlen));
            }
            final short service = packet.getService();
            final int callId = packet.getCallId();
            if (service == 9999)
            {
                synchronized(returnValues)
                {
                    // A second reply with the same call id replaces the first if the first was not
                    // yet taken.
                    returnValues.put(callId, packet);
                    returnValues.notifyAll();
                }
            }
            else
            {
                if (dropAllInteractions && service == 1004)
                {
                    return;
                }
                if (bypassPacketQueue)
                {
                    try
                    {
                        // Runs on the delivering thread; an OutOfOrderException is reported and
                        // that packet is not retried.
                        dispatch(packet);
                    }
                    catch (OutOfOrderException e)
                    {
                        Debug.reportUnexpectedException("BypassPacketQueue", e);
                    }
                }
                else
                {
                    enqueue(packet);
                }
            }
        }
    }

    /**
     * This method will enqueue all packages that are not return values.
     *
     * @param packet a message to be enqueued
     */
    private void enqueue(MessageSource packet)
    {
        // Inline mode hands the packet to the dispatcher on this thread; otherwise it joins the
        // queue for the reader.
        if (dispatchInline)
        {
            dispatcher.accept(listener, packet, this);
        }
        else
        {
            synchronized(incomingPacketsLock)
            {
                incomingPackets.add(packet);
                lastPacket = packet;

                // check with queueThreshold, if 1 it means don't wait for threshold.
                if (packetQueueThreshold == 1 || incomingPackets.size() >= packetQueueThreshold)
                {
                    incomingPacketsLock.notifyAll();
                }
            }
        }
    }

    @Override
    public String getLabel()
    {
        // Returns name, which stays null unless a subclass sets it; the label passed to the
        // constructor only names the reader thread.
        return name;
    }

    @Override
    public boolean isRoutable()
    {
        return false;
    }

    /**
     * A daemon, so an open connection does not keep the JVM alive; it runs runReader and logs when
     * that returns.
     */
    private class PacketReaderThread extends Thread
    {
        PacketReaderThread(String name)
        {
            super(name);
            setDaemon(true);
        }

        @Override
        public void run()
        {
            try
            {
                runReader();
            }
            finally
            {
                Debug.println(Thread.currentThread().toString() + " terminating");
            }
        }
    }

    /**
     * Returns once a packet is queued or broken is set. The timeout bounds only each single wait:
     * after a timed wake with the queue still empty, the loop waits again. With 0, a packet below
     * the queue threshold is noticed only when a later notify arrives.
     */
    private void waitForPacket(long timeout) throws InterruptedException
    {
        synchronized(incomingPacketsLock)
        {
            while (incomingPackets.size() == 0 && !broken)
            {
                if (timeout == 0)
                {
                    incomingPacketsLock.wait();
                }
                else
                {
                    incomingPacketsLock.wait(timeout);
                }
            }
        }
    }

    /**
     * Chooses the loop once per thread; both loops return only after the connection breaks.
     */
    private void runReader()
    {
        if (useStagingPacketLoop)
        {
            runStagingLoop();
        }
        else
        {
            runQueueLoop();
        }
    }

    /**
     * Dispatches queued packets one at a time in arrival order. The current packet is kept across
     * passes: if dispatch throws OutOfOrderException, it is retried after 1 ms without waiting for
     * new input. The outer loop reports any other exception and starts over, losing the packet in
     * hand.
     */
    private void runQueueLoop()
    {
        while (true)
        {
            try
            {
                long start = 0;
                boolean printed = false;
                MessageSource packet = null;
                while (true)
                {
                    if (packet == null)
                        waitForPacket(packetQueueTimeout);
                    // Checked before every dispatch, so packets still queued when the connection
                    // breaks are discarded.
                    if (broken)
                    {
                        try
                        {
                            listener.notifyMessage("Connection broken");
                        }
                        catch (Exception e)
                        {
                            Debug.println(e.getMessage());
                        }
                        clearQueues();
                        return;
                    }
                    // While the endpoint is not ready, the loop polls every 1 ms and leaves the
                    // packet queued.
                    if (listener.isReady())
                    {
                        if (packet == null)
                        {
                            synchronized(incomingPacketsLock)
                            {
                                // waitForPacket just saw the queue non-empty, and only this thread
                                // removes packets, so this finds one.
                                packet = incomingPackets.removeFirst();
                            }
                        }
                        try
                        {
                            dispatch(packet);
                            start = 0;
                            printed = false;
                            packet = null;
                        }
                        catch (OutOfOrderException e)
                        {
                            Thread.sleep(1);
                        }
                    }
                    else
                    {
                        long now = TimeSource.milliTime();
                        // start marks when the endpoint was first seen not ready. A successful
                        // dispatch resets it, so the 100 s listing prints once per stall.
                        if (start == 0)
                        {
                            start = now;
                        }
                        else if (!printed && now - start > 100000)
                        {
                            System.out.println("Packet stuck in queue for 100 s. Packets in queue:");
                            synchronized(incomingPacketsLock)
                            {
                                for (MessageSource pg : incomingPackets)
                                {
                                    short service = pg.getService();
                                    System.out.println("Service " + service + " from " + BasePacketConnection.this);
                                }
                                printed = true;
                            }
                        }

                        Thread.sleep(1);  // TODO increase value to reduce cpu?
                    }
                }
            }
            catch (Exception e)
            {
                Debug.reportUnhandledException("reliable packet handler", e);
            }
        }
    }
    /**
     * Like runQueueLoop, but moves the whole queue into batch in one locked step. It then
     * dispatches from batch without holding incomingPacketsLock, so the delivering side can keep
     * enqueuing meanwhile.
     */
    private void runStagingLoop()
    {
        if (packetQueueTimeout == 0)
        {
            System.out.println("Är det verkligen ok med 0 här?");
        }
        // Replaced once per reader thread with room for 1000 packets; ensureCapacity grows it when
        // more are staged.
        batch = new CircularArrayList<MessageSource>(1000);
        while (true)
        {
            try
            {
                long start = 0;
                boolean printed = false;
                while (true)
                {
                    // New packets are pulled in only after every staged one is dispatched, which
                    // keeps arrival order.
                    if (batch.isEmpty())
                    {
                        waitForPacket(packetQueueTimeout);
                        boolean empty = false;
                        synchronized (incomingPacketsLock)
                        {
                            empty = incomingPackets.isEmpty();
                        }
                        // A break ends the loop here only when nothing remains to stage; packets
                        // already queued are still moved and dispatched while the endpoint is
                        // ready.
                        if (empty && broken)
                        {
                            abort("Connection broken");
                            return;
                        }

                        synchronized(incomingPacketsLock)
                        {
                            batch.ensureCapacity(incomingPackets.size()); // Optimization: increase the internal representation size
                            // Copy the packets to the staging queue
                            while (!incomingPackets.isEmpty())
                            {
                                MessageSource packet = incomingPackets.removeFirst();
                                batch.add(packet);
                            }
                        }
                    }
                    if (listener.isReady())
                    {
                        MessageSource packet = batch.get(0);

                        try
                        {
                            dispatch(packet);
                            start = 0;
                            printed = false;
                            // Removed only after a successful dispatch; on OutOfOrderException the
                            // same head packet is retried after 1 ms.
                            batch.remove(0);
                        }
                        catch (OutOfOrderException e)
                        {
                            Thread.sleep(1);
                        }
                    }
                    else
                    {
                        // On a broken connection, a not-ready endpoint aborts at once and the
                        // staged packets are discarded.
                        if (broken)
                        {
                            abort("Connection broken");
                            return;
                        }

                        long now = TimeSource.milliTime();
                        if (start == 0)
                        {
                            start = now;
                        }
                        else if (!printed && now - start > 10000)
                        {
                            // Same stall tracking as runQueueLoop, but reported after 10 s and
                            // listing the staged packets.
                            System.out.println("Packet stuck in queue for 10 s. Packets in queue:");
                            synchronized(incomingPacketsLock)
                            {
                                // Lists the staged packets in batch that are waiting.
                                for (MessageSource pg : batch)
                                {

                                    short service = pg.getService();
                                    int callId = pg.getCallId();
                                    System.out.println("MyPacket{" + "_skeleton=" + listener + ", service=" + service + ", callId=" + callId + ", _connection=" + BasePacketConnection.this + '}');
                                }
                                printed = true;
                            }
                        }

                        Thread.sleep(1);  // TODO increase value to reduce cpu?
                    }
                }
            }
            catch (Exception e)
            {
                Debug.reportUnhandledException("reliable packet handler", e);
            }
        }
    }

    /**
     * Tells the endpoint why the reader stops, ignoring any failure from it, then discards all
     * queued and staged packets.
     */
    private void abort(String reason)
    {
        try
        {
            listener.notifyMessage(reason);
        }
        catch (Exception e)
        {
            // Ignore
        }
        clearQueues();
    }

    /**
     * Calls listener.receive on the current thread. An OutOfOrderException from it propagates so
     * the loops can retry. An IOException is printed and the packet counts as handled, so the
     * loops drop it.
     */
    private void dispatch(MessageSource packet) throws OutOfOrderException
    {
        try
        {
            if (listener != null)
            {
                short service = packet.getService();
                int callId = packet.getCallId();

                long start = 0;
                Date startDate = null;
                if (traceDispatch)
                {
                    start = MicroClock.getInstance().microTime();
                    startDate = new Date();
                }

                if (service != 0) // Ignore zero services, those are just empty packets
                {
                    listener.receive(service, callId, this, packet.getBuffer());
                }

                if (traceDispatch)
                {
                    long end = MicroClock.getInstance().microTime();
                    long elapsed = end - start;
                    // Converting micro to milli truncates: 2500 µs of handling prints as 2 ms.
                    long elapsedMs = TimeUnit.MICROSECONDS.toMillis(elapsed);
                    String s = String.format("%1$tH:%1$tM:%1$tS.%1$tL", startDate.getTime());

                    System.out.println(s + ": Dispatch " + callId + ", service " + service + ", elapsed(ms) " + elapsedMs + ".");
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isBroken()
    {
        return broken;
    }

    /**
     * Only sets the flag; waiters notice it at their next wake, which setEnabled and
     * dispatchIncoming(null) force.
     */
    public void setBroken(boolean broken)
    {
        this.broken = broken;
    }
}
