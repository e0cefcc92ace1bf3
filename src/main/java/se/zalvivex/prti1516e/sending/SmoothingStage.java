package se.zalvivex.prti1516e.sending;

import java.util.ArrayDeque;

/**
 * Holds packets the next stage refuses and sends them, in order, as it resumes, so bursts are
 * spread out instead of blocking the sender. At most bufferSize bytes are held; beyond that the
 * overflow policy decides: 1 refuses the packet until the buffer drains, 4 holds it anyway, any
 * other value drops it.
 */
public class SmoothingStage implements SendStage, SendContext
{
    private final SendStage next;
    private final int bufferSize;
    private final int overflowPolicy;
    private final Object lock;
    private final ArrayDeque<SendItem> held = new ArrayDeque<SendItem>();
    private int heldBytes;
    private SendContext waitingSender;

    private SmoothingStage(SendStage next, int bufferSize, int overflowPolicy)
    {
        this.next = next;
        this.bufferSize = bufferSize;
        this.overflowPolicy = overflowPolicy;
        this.lock = next.getOwner();
    }

    /**
     * A bufferSize of 0 or less leaves next as it is.
     */
    public static SendStage smooth(SendStage next, int bufferSize, int overflowPolicy)
    {
        if (bufferSize <= 0)
        {
            return next;
        }
        return new SmoothingStage(next, bufferSize, overflowPolicy);
    }

    @Override
    public int sendPacket(SendItem item, SendContext context)
    {
        synchronized (lock)
        {
            if (held.isEmpty() && next.sendPacket(item, this) != -1)
            {
                return 0;
            }
            if (heldBytes + item.getSize() > bufferSize && !held.isEmpty())
            {
                if (overflowPolicy == 1)
                {
                    waitingSender = context;
                    return -1;
                }
                if (overflowPolicy != 4)
                {
                    return 0;
                }
            }
            held.add(item instanceof CopiedItem ? item : new CopiedItem(item));
            heldBytes += item.getSize();
            return 0;
        }
    }

    /**
     * Called by the next stage when it takes packets again: sends held packets until it refuses
     * one, then wakes a sender that was refused for a full buffer.
     */
    @Override
    public void resume()
    {
        SendContext sender = null;
        synchronized (lock)
        {
            while (!held.isEmpty())
            {
                SendItem item = held.peek();
                if (next.sendPacket(item, this) == -1)
                {
                    break;
                }
                held.poll();
                heldBytes -= item.getSize();
            }
            if (heldBytes < bufferSize)
            {
                sender = waitingSender;
                waitingSender = null;
            }
        }
        if (sender != null)
        {
            sender.resume();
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
        synchronized (lock)
        {
            held.clear();
            heldBytes = 0;
        }
        next.dispose();
    }
}
