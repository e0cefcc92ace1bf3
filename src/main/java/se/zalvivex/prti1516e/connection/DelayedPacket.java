/*
 * Holds a payload with a deadline and a priority for delayed delivery; getDelay reports the time
 * left, and compareTo orders by priority alone.
 */
package se.zalvivex.prti1516e.connection;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

import se.zalvivex.prti1516e.util.TimeSource;

class DelayedPacket implements Delayed
{
    private final byte[] payload;
    private final long deadline;
    private final int priority;

    DelayedPacket(byte[] payload, long deadline, int priority)
    {
        this.payload = payload;
        this.deadline = deadline;
        this.priority = priority;
    }

    @Override
    public long getDelay(TimeUnit unit)
    {
        // Time left until the deadline, never negative, converted from ms; 1500 ms left reads as 1
        // in SECONDS.
        return unit.convert(
            Math.max(deadline - TimeSource.milliTime(), 0L), TimeUnit.MILLISECONDS);
    }

    public int comparePriority(Delayed delayed)
    {
        long other = ((DelayedPacket) delayed).priority;
        return priority < other ? -1 : priority == other ? 0 : 1;
    }

    byte[] getPayload()
    {
        return payload;
    }

    @Override
    public int compareTo(Delayed o)
    {
        return comparePriority(o);
    }

}
