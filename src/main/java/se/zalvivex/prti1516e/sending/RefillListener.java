package se.zalvivex.prti1516e.sending;

import se.zalvivex.prti1516e.throttle.Limiter;
import se.zalvivex.prti1516e.throttle.RateLimiterProvider;

/**
 * Rate-limiting stage: each packet spends one token and its size in bytes from a token bucket
 * shared through a RateLimiterProvider. When the bucket is empty the overflow policy decides: 1
 * refuses the packet until the next refill resumes the sender, 4 sends it anyway, any other value
 * drops it.
 */
public class RefillListener implements SendStage, se.zalvivex.prti1516e.throttle.RefillListener
{
    private final SendStage next;
    private final Limiter limiter;
    private final int overflowPolicy;
    private final Object lock;
    private SendContext pending;

    private RefillListener(SendStage next, Limiter limiter, int overflowPolicy)
    {
        this.next = next;
        this.limiter = limiter;
        this.overflowPolicy = overflowPolicy;
        this.lock = next.getOwner();
        limiter.addListener(this);
    }

    /**
     * Puts a rate limit in front of next. packetRate is packets per second and bitRate kilobits per
     * second, refilled every intervalMicros; 0 turns that limit off. With both off, next is
     * returned as it is.
     */
    public static SendStage rateLimit(SendStage next, int packetRate, int bitRate, long intervalMicros,
                                      int overflowPolicy, RateLimiterProvider provider)
    {
        if (packetRate == 0 && bitRate == 0)
        {
            return next;
        }
        return new RefillListener(next, provider.getBucket(packetRate, bitRate, intervalMicros), overflowPolicy);
    }

    @Override
    public int sendPacket(SendItem item, SendContext context)
    {
        synchronized (lock)
        {
            int size = item.getSize();
            if (limiter.tryConsume(size))
            {
                int result = next.sendPacket(item, context);
                if (result == -1)
                {
                    limiter.restore(size);
                }
                return result;
            }
            if (overflowPolicy == 1)
            {
                pending = context;
                return -1;
            }
            if (overflowPolicy == 4)
            {
                return next.sendPacket(item, context);
            }
            return 0;
        }
    }

    @Override
    public void onRefill()
    {
        SendContext waiting;
        synchronized (lock)
        {
            waiting = pending;
            pending = null;
        }
        if (waiting != null)
        {
            waiting.resume();
        }
    }

    @Override
    public Object getOwner()
    {
        return lock;
    }

    @Override
    public void flush()
    {
        next.flush();
    }

    @Override
    public void dispose()
    {
        limiter.removeListener(this);
        next.dispose();
    }
}
