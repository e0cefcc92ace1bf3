package se.zalvivex.prti1516e.collections;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists kept for reuse by one federate; emptied when the federate's state is cleared or restored.
 */
public class ListPool<E> {
    private final List<List<E>> lists = new ArrayList<List<E>>();

    public ListPool() {
    }

    /** Drops the pooled lists. */
    public synchronized void clear() {
        lists.clear();
    }

    /** Drops the pooled lists, as after a restore. */
    public synchronized void reset() {
        clear();
    }

    @Override
    public synchronized String toString() {
        return "ListPool[" + lists.size() + "]";
    }
}
