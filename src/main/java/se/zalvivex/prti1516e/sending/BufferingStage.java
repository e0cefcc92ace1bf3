package se.zalvivex.prti1516e.sending;

import java.util.concurrent.LinkedBlockingQueue;

import se.zalvivex.prti1516e.util.Debug;

/**
 * Queues packets and writes them to the next stage on a thread of its own, so a slow peer does not
 * hold up the stages before it. Packets are copied on entry.
 */
public class BufferingStage implements SendStage
{
    private static final SendItem STOP = new CopiedItem(new byte[0], true);

    private final SendStage next;
    private final LinkedBlockingQueue<SendItem> queue = new LinkedBlockingQueue<SendItem>();
    private final Object owner = new Object();
    private volatile boolean disposed;

    public BufferingStage(SendStage next)
    {
        this.next = next;
        Thread writer = new Thread("prti1516e: send buffer")
        {
            @Override
            public void run()
            {
                writeLoop();
            }
        };
        writer.setDaemon(true);
        writer.start();
    }

    private void writeLoop()
    {
        try
        {
            while (true)
            {
                SendItem item = queue.take();
                if (item == STOP)
                {
                    return;
                }
                next.sendPacket(item, null);
                if (queue.isEmpty())
                {
                    next.flush();
                }
            }
        }
        catch (InterruptedException e)
        {
            Debug.println("Send buffer interrupted");
        }
    }

    @Override
    public int sendPacket(SendItem item, SendContext context)
    {
        if (!disposed)
        {
            queue.add(item instanceof CopiedItem ? item : new CopiedItem(item));
        }
        return 0;
    }

    @Override
    public Object getOwner()
    {
        return owner;
    }

    @Override
    public void flush()
    {
    }

    @Override
    public void dispose()
    {
        disposed = true;
        queue.clear();
        queue.add(STOP);
        next.dispose();
    }
}
