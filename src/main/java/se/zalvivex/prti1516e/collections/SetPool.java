package se.zalvivex.prti1516e.collections;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Shares equal immutable sets: every operation returns the pool's one instance of the resulting
 * set, so many holders of the same small set share one object. Thread-safe.
 */
public class SetPool<E> {
    private final ConcurrentMap<Set<E>, Set<E>> sets = new ConcurrentHashMap<Set<E>, Set<E>>();

    public SetPool() {
    }

    private Set<E> intern(Set<E> set) {
        Set<E> frozen = Collections.unmodifiableSet(set);
        Set<E> existing = sets.putIfAbsent(frozen, frozen);
        return existing != null ? existing : frozen;
    }

    public Set<E> emptySet() {
        return intern(new HashSet<E>());
    }

    public Set<E> add(Set<E> set, E element) {
        if (set.contains(element)) return set;
        Set<E> copy = new HashSet<E>(set);
        copy.add(element);
        return intern(copy);
    }

    public Set<E> remove(Set<E> set, Object element) {
        if (!set.contains(element)) return set;
        Set<E> copy = new HashSet<E>(set);
        copy.remove(element);
        return intern(copy);
    }

    public Set<E> addAll(Set<E> set, Collection<? extends E> elements) {
        Set<E> copy = new HashSet<E>(set);
        return copy.addAll(elements) ? intern(copy) : set;
    }

    public Set<E> retainAll(Set<E> set, Collection<?> elements) {
        Set<E> copy = new HashSet<E>(set);
        return copy.retainAll(elements) ? intern(copy) : set;
    }

    public Set<E> removeAll(Set<E> set, Collection<?> elements) {
        Set<E> copy = new HashSet<E>(set);
        return copy.removeAll(elements) ? intern(copy) : set;
    }
}
