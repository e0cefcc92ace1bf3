package se.zalvivex.prti1516e.util.collections;

import java.util.ArrayDeque;
import java.util.Collection;

/**
 * The array-based {@link MessageQueue}. Not thread-safe: its users lock around it.
 */
public class QueueFactory<E> extends ArrayDeque<E> implements MessageQueue<E> {
    private static final long serialVersionUID = 1L;

    public QueueFactory() {
        super();
    }

    /** A queue holding the elements, in the collection's order. */
    public QueueFactory(Collection<E> elements) {
        super(elements);
    }

    @Override
    public E dequeue() {
        return poll();
    }
}
