package se.zalvivex.prti1516e.connection;

import java.io.IOException;
import java.nio.channels.Selector;
import java.util.ArrayDeque;

import se.zalvivex.prti1516e.util.Debug;

/**
 * Reuses selectors, which are costly to open. acquire returns null when no selector can be opened.
 * A released selector must have no channels left registered.
 */
final class SelectorPool
{
    private static final int MAX_IDLE = 16;
    private static final ArrayDeque<Selector> idle = new ArrayDeque<Selector>();

    private SelectorPool()
    {
    }

    static Selector acquire()
    {
        synchronized (idle)
        {
            Selector selector = idle.poll();
            if (selector != null)
            {
                return selector;
            }
        }
        try
        {
            return Selector.open();
        }
        catch (IOException e)
        {
            Debug.printStackTrace(e);
            return null;
        }
    }

    /**
     * A null selector is ignored; a closed one is dropped. Beyond MAX_IDLE idle selectors, or while
     * channels are still registered with it, the selector is closed instead of kept.
     */
    static void release(Selector selector)
    {
        if (selector == null || !selector.isOpen())
        {
            return;
        }
        try
        {
            selector.selectNow(); // drops cancelled keys
        }
        catch (IOException e)
        {
            Debug.printStackTrace(e);
        }
        synchronized (idle)
        {
            if (idle.size() < MAX_IDLE && selector.keys().isEmpty())
            {
                idle.push(selector);
                return;
            }
        }
        try
        {
            selector.close();
        }
        catch (IOException e)
        {
            Debug.printStackTrace(e);
        }
    }
}
