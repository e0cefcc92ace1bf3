/*
 * Sits in front of a downstream Channel and meters sends against packet and byte budgets that a
 * scheduled task restores each period. send checks the budget under the downstream's handle lock
 * and passes allowed packets down with itself as ready listener. The budget is charged only when
 * the downstream accepts. A sender deferred by the throttle (mode 1) or by the downstream
 * returning -1 is kept as the one pending listener. It is resumed when the downstream resumes the
 * throttler or at the next refill. create turns per-second rates into per-period budgets.
 */
package se.zalvivex.prti1516e.flowcontrol;

/**
 * A rate limiter that limits the number of packets and bytes sent per period. When the limit is exceeded the
 * packets are either dropped, deferred until the next refill, or sent anyway, depending on the overflow mode.
 */
public class Throttler implements ReadyListener, Channel {
    private final int overflowMode;
    private final boolean limitPackets;
    private final boolean limitBytes;
    private final int maxPackets;
    private final int maxBytes;
    private final long periodMicros;
    /**
     * Shares the downstream's handle as monitor, so throttler and downstream state change under
     * one lock.
     */
    private final Object lock;
    /**
     * Only one deferred sender is held; a later deferral replaces an earlier one.
     */
    private ReadyListener pending;
    private int availablePackets;
    private int availableBytes;
    private Task refillTask;
    private Channel downstream;

    public Throttler(Channel downstream, int maxPackets, int maxBytes, long periodMicros, int overflowPolicy) {
        this.downstream = downstream;
        this.overflowMode = overflowPolicy;
        lock = downstream.getHandle();

        this.maxPackets = maxPackets;
        this.maxBytes = maxBytes;
        this.periodMicros = periodMicros;

        availablePackets = this.maxPackets;
        availableBytes = this.maxBytes;
        // A zero budget turns that limit off, so canSend and consume skip it.
        limitPackets = maxPackets != 0;
        limitBytes = this.maxBytes != 0;

        refillTask = new RefillTask();
        // Refill runs at once and then every periodMicros / 1000, e.g. 20000 gives 20.
        FlowLog.scheduler.schedule(refillTask, 0, periodMicros / 1000);
    }

    @Override
    public int send(Packet packet, ReadyListener readyListener) {

        synchronized (lock) {
            int packetSize = packet.size();
            boolean canSend = canSend(packetSize);
            // Mode 4 sends despite the overflow, mode 1 defers the sender, any other mode drops the packet
            if (!canSend && overflowMode != 4) {
                if (overflowMode == 1) {
                    pending = readyListener;
                    return -1;
                } else {
                    return 0;
                }
            }

            // Passing itself as listener routes downstream readiness through resume, which wakes
            // the pending sender.
            int result = downstream.send(packet, this);
            if (result == 0) {
                // Packets sent despite overflow (mode 4) are not charged to the budget; they are
                // only logged.
                if (canSend) {
                    consume(packetSize);
                } else {
                    FlowLog.log("Packet rate overflow");
                }
            } else if (result == -1) {
                pending = readyListener;
                return -1;
            }
            return result;
        }
    }

    @Override
    public Object getHandle() {
        return downstream.getHandle();
    }

    @Override
    public void close() {
        // Refill is cancelled before the downstream closes, so no later refill resumes a sender on
        // a closed channel.
        refillTask.cancel();
        downstream.close();
    }

    @Override
    public void resume(Channel channel) {
        synchronized(lock) {
            if (pending != null) {
                ReadyListener pendingListener = pending;
                pending = null;
                pendingListener.resume(this);
            }
        }
    }

    private boolean canSend(int packetSize) {
        boolean canSendPacket = !limitPackets || availablePackets > 0;
        if (!canSendPacket) return false;

        boolean canSendData = !limitBytes || availableBytes >= packetSize ;
        if (!canSendData) {
            // A packet of at least maxBytes may still go when the byte budget is full, so it can't
            // block forever; e.g. maxBytes 1000, packet 1500, available 1000 passes and leaves
            // -500.
            if (packetSize >= maxBytes) {
                if (availableBytes < maxBytes) return false;
            } else {
                return false;
            }
        }
        return true;
    }

    private void consume(int packetSize) {
        if (limitPackets) --availablePackets;
        if (limitBytes) availableBytes -= packetSize;
    }

    private void refill() {
        synchronized (lock) {
            availablePackets = maxPackets;
            // Bytes add one period's budget capped at maxBytes, so debt carries over: -500 + 1000
            // gives 500, while packets reset fully.
            availableBytes = Math.min(availableBytes + maxBytes, maxBytes);
            if (pending != null) {
                ReadyListener pendingListener = pending;
                pending = null;
                pendingListener.resume(this);
            }
        }
    }


    public static Channel create(Channel downstream, int packetsPerSecond, int kilobitsPerSecond, long periodMicros,
                                 int overflowPolicy) {
        // E.g. 100 packets/s over 20000 µs gives 100 * 20000 / 1000000 = 2 packets; rates under
        // one per period round to 0, meaning unlimited.
        int maxPackets = (int) (packetsPerSecond * periodMicros / 1000000);
        // E.g. 64 kbit/s is 64 * 1024 / 8 = 8192 bytes/s, and over 20000 µs gives 163 bytes after
        // truncation.
        int maxBytes = (int) (kilobitsPerSecond * 1024/8 * periodMicros / 1000000);

        // With both budgets zero nothing is throttled, so no refill task is scheduled.
        if (maxPackets == 0 && maxBytes == 0)
            return downstream; // No rate limit

        return new Throttler(downstream, maxPackets, maxBytes, periodMicros, overflowPolicy);
    }

    private class RefillTask extends Task {
        public void run() {
            refill();
        }
    }

    @Override
    public String toString() {
        return "Throttler(availableTickets = " + availablePackets + ")\n" + downstream.toString();
    }
}
