package se.zalvivex.prti1516e.sending;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

import se.zalvivex.prti1516e.util.TimeSource;

/**
 * Joins consecutive packets into one bundle of at most sizeLimit bytes, sent when the next packet
 * would not fit, when a packet asks to be flushed, on flush, or once the oldest packet in it is
 * ageLimitMicros old. Packets are length-prefixed, so the receiver reads a bundle as the packets
 * it holds.
 */
public class BundlingStage implements SendStage
{
    private static final Timer ageTimer = new Timer("prti1516e: bundle age timer", true);

    private final SendStage next;
    private final int sizeLimit;
    private final long ageLimitMillis;
    private final Object lock;
    private final ByteArrayOutputStream bundle;
    private long oldestMillis;
    /**
     * A bundle the next stage refused; it goes before anything else.
     */
    private SendItem refused;
    private TimerTask ageTask;

    private BundlingStage(SendStage next, int sizeLimit, long ageLimitMicros)
    {
        this.next = next;
        this.sizeLimit = sizeLimit;
        this.ageLimitMillis = Math.max(1L, ageLimitMicros / 1000L);
        this.lock = next.getOwner();
        this.bundle = new ByteArrayOutputStream(sizeLimit);
        if (ageLimitMicros > 0)
        {
            ageTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    synchronized (lock)
                    {
                        if (bundle.size() > 0 && TimeSource.milliTime() - oldestMillis >= ageLimitMillis)
                        {
                            sendBundle(null);
                        }
                    }
                }
            };
            ageTimer.schedule(ageTask, ageLimitMillis, ageLimitMillis);
        }
    }

    /**
     * A sizeLimit of 0 or less leaves next as it is.
     */
    public static SendStage bundle(SendStage next, int sizeLimit, long ageLimitMicros)
    {
        if (sizeLimit <= 0)
        {
            return next;
        }
        return new BundlingStage(next, sizeLimit, ageLimitMicros);
    }

    @Override
    public int sendPacket(SendItem item, SendContext context)
    {
        synchronized (lock)
        {
            if (refused != null)
            {
                if (next.sendPacket(refused, context) == -1)
                {
                    return -1;
                }
                refused = null;
            }
            if (bundle.size() > 0 && bundle.size() + item.getSize() > sizeLimit)
            {
                if (sendBundle(context) == -1)
                {
                    return -1;
                }
            }
            if (bundle.size() == 0)
            {
                oldestMillis = TimeSource.milliTime();
            }
            for (ByteBuffer buffer : item.getBuffers())
            {
                ByteBuffer b = buffer.duplicate();
                byte[] bytes = new byte[b.remaining()];
                b.get(bytes);
                bundle.write(bytes, 0, bytes.length);
            }
            if (item.isFlush() || bundle.size() >= sizeLimit
                || TimeSource.milliTime() - oldestMillis >= ageLimitMillis)
            {
                sendBundle(context);
            }
            return 0;
        }
    }

    /**
     * Sends the bundle; one the next stage refuses is kept in refused and -1 is returned.
     */
    private int sendBundle(SendContext context)
    {
        SendItem item = new CopiedItem(bundle.toByteArray(), true);
        bundle.reset();
        if (next.sendPacket(item, context) == -1)
        {
            refused = item;
            return -1;
        }
        return 0;
    }

    @Override
    public Object getOwner()
    {
        return lock;
    }

    @Override
    public void flush()
    {
        synchronized (lock)
        {
            if (refused != null && next.sendPacket(refused, null) != -1)
            {
                refused = null;
            }
            if (refused == null && bundle.size() > 0)
            {
                sendBundle(null);
            }
            next.flush();
        }
    }

    @Override
    public void dispose()
    {
        if (ageTask != null)
        {
            ageTask.cancel();
        }
        synchronized (lock)
        {
            bundle.reset();
            refused = null;
        }
        next.dispose();
    }
}
