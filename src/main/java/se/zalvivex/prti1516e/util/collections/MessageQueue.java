package se.zalvivex.prti1516e.util.collections;

import java.util.Collection;

/**
 * A first-in first-out queue of messages.
 */
public interface MessageQueue<E> extends Collection<E> {

    /** The head of the queue, removed, or null when empty. */
    E poll();

    /** Same as poll(). */
    E dequeue();

    /** The head of the queue, removed; throws NoSuchElementException when empty. */
    E removeFirst();
}
