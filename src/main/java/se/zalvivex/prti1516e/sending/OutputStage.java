package se.zalvivex.prti1516e.sending;

/**
 * Head of a chain with stages that may hold packets back. Each packet is copied, so the caller may
 * reuse its arrays at once, and a packet the chain refuses blocks the calling thread until the
 * chain resumes it.
 */
public class OutputStage implements SendStage, SendContext
{
    private final SendStage next;
    private final Object lock;
    private boolean resumed;
    private volatile boolean disposed;

    public OutputStage(SendStage next)
    {
        this.next = next;
        this.lock = next.getOwner();
    }

    @Override
    public int sendPacket(SendItem item, SendContext context)
    {
        SendItem copy = new CopiedItem(item);
        synchronized (lock)
        {
            while (!disposed)
            {
                resumed = false;
                if (next.sendPacket(copy, this) != -1)
                {
                    return 0;
                }
                while (!resumed && !disposed)
                {
                    try
                    {
                        lock.wait();
                    }
                    catch (InterruptedException e)
                    {
                        Thread.currentThread().interrupt();
                        return 0;
                    }
                }
            }
            return 0;
        }
    }

    @Override
    public void resume()
    {
        synchronized (lock)
        {
            resumed = true;
            lock.notifyAll();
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
        synchronized (lock)
        {
            next.flush();
        }
    }

    @Override
    public void dispose()
    {
        synchronized (lock)
        {
            disposed = true;
            lock.notifyAll();
        }
        next.dispose();
    }
}
