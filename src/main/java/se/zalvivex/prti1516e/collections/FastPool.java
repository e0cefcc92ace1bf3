package se.zalvivex.prti1516e.collections;

import java.io.Serializable;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * A pool of immutable collections, similar to String.intern().
 * Calling add() on the same source with the same element (equals) always returns
 * the same object, so results can be compared with "==".
 *
 * @param <T> a collection or collection-like class
 * @param <E> the element type
 */
public class FastPool<T extends Collection<E>, E> implements Serializable {
    /**
     * Maps each pooled collection to itself, so putIfAbsent hands back the first instance equal to
     * a new one.
     */
    private final ConcurrentMap<T,T> _map = new ConcurrentHashMap<T,T>();
    private final PoolFactory<T, E> _poolFactory;

    /**
     * Create a new pool.
     *
     * @param poolFactory knows how to create, copyOf and createOf
     */
    public FastPool(PoolFactory<T, E> poolFactory) {
        _poolFactory = poolFactory;
    }

    /**
     * @return an empty collection from the factory
     */
    public T createEmpty() {
        return _poolFactory.create();
    }

    /**
     * @return the input unchanged if contains t, otherwise a new object, added to the pool
     */
    public T add(T collection, E t) {
        // The element is already present, so the input is returned as is and keeps its identity.
        if (collection.contains(t)) {
            return collection;
        }
        else {
            T result;

            if (collection.isEmpty()) {
                 // An empty input is not copied; the factory builds a single-element collection.
                 result = _poolFactory.createOf(t);
            }
            else {
                Collection<E> newCollection = _poolFactory.copyOf(collection);
                newCollection.add(t);
                // normalize gives results of size zero or one the factory-made form, so equal
                // contents share one form.
                result = normalize((T)newCollection);
            }

            return intern(collection, result);
        }
    }

    /**
     * The input, unchanged if the element was not in the collection, otherwise
     * a collection without the element
     */
    public T remove(T collection, Object t) {
        if (collection.isEmpty()) {
            return collection;
        }
        else if (!collection.contains(t)) {
            return collection;
        }
        else if (collection.size() == 1) {
            // Removing the only element yields a fresh empty collection, which intern would not
            // pool anyway.
            return _poolFactory.create();
        }

        Collection<E> newCollection = _poolFactory.copyOf(collection);
        newCollection.remove(t);
        T newElement = normalize((T)newCollection);

        return intern(collection, newElement);
    }

    /**
     * Empty pool
     */
    public void clear() {
        _map.clear();
    }

    /**
     * @return the input if it is empty, otherwise the pooled collection without the given elements
     */
    public T removeAll(T collection, Collection<?> c) {
        if (collection.isEmpty()) {
            return collection;
        }

        // Unlike remove, a non-empty input is always copied, even when c shares no elements with
        // it. intern then returns the pooled equal collection or pools the copy.
        Collection<E> newCollection = _poolFactory.copyOf(collection);
        newCollection.removeAll(c);
        T newElement = normalize((T)newCollection);

        return intern(collection, newElement);
    }

    /**
     * @return the object already in the pool that equals newObject, otherwise
     * newObject, added to the pool
     */
    public T intern(T existing, T newObject) {
        // Empty collections are never put in the map, so two empty results need not be the same
        // object.
        if (newObject.isEmpty()) {
            return newObject;
        }
        else if (newObject == existing) {
            return existing;
        }

        // putIfAbsent looks up and inserts in one atomic step. Concurrent callers interning equal
        // collections all receive the same instance.
        T found = _map.putIfAbsent(newObject, newObject);
        return found == null ? newObject : found;
    }

    public Iterable<? extends T> values() {
        return _map.values();
    }

    /**
     * Size 1 always comes back from createOf and size 0 from create, whatever type copyOf
     * produced.
     */
    private T normalize(T result) {
        if (result.isEmpty()) {
            return createEmpty();
        } else  if (result.size() == 1) {
            return _poolFactory.createOf(result.iterator().next());
        }
        else {
            return result;
        }
    }

    /**
     * Factory for creating collections of type T with elements of type E.
     *
     * @param <T> the collection type
     * @param <E> the element type
     */
    public static interface PoolFactory<T, E> {
        /**
         * Create a new empty collection
         */
        T create();

        /**
         * Create a new collection with one element
         */
        T createOf(E value);

        /**
         * Create a new collection with all elements copied from the input
         */
        T copyOf(Collection<? extends E> value);
    }

}
