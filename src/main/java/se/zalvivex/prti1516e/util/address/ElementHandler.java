package se.zalvivex.prti1516e.util.address;

/**
 * Hands out elements that only one user may hold at a time, for example a multicast group that
 * one federation claims.
 *
 * @param <T> the kind of element
 */
public interface ElementHandler<T> {
    /**
     * @return true if the element was free and is now held by the caller
     */
    boolean acquire(T element);

    /** Gives a held element back. */
    void release(T element);
}
