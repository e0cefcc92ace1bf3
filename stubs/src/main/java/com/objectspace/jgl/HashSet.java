// Stand-in for the JGL containers (ObjectSpace Generic Collection Library), type com.objectspace.jgl.HashSet; written
// from this code's callers (the HLA 1.3 layer se.zalvivex.prti): only the members it uses, over java.util.
package com.objectspace.jgl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A hashed set. Iterators are positions over a snapshot of the elements taken when the iterator is made.
 * end() returns one end-position object per set, which find() also returns when the object is absent, so
 * {@code find(x) != end()} tells whether x is held.
 */
public class HashSet implements Set, Cloneable, java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /** Each element mapped to itself, so get() can hand back the held instance. */
    private LinkedHashMap<Object, Object> elements = new LinkedHashMap<>();

    private transient HashSetIterator endPosition;

    public HashSet() {
    }

    @Override
    public Object add(Object object) {
        Object held = elements.get(object);
        if (held != null || elements.containsKey(object)) {
            return held;
        }
        elements.put(object, object);
        return null;
    }

    @Override
    public Object get(Object object) {
        return elements.get(object);
    }

    /** Removes the element equal to the object; returns how many were removed (0 or 1). */
    public int remove(Object object) {
        if (!elements.containsKey(object)) {
            return 0;
        }
        elements.remove(object);
        return 1;
    }

    public void clear() {
        elements.clear();
    }

    public int size() {
        return elements.size();
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    /** A position at the first element (at the end when the set is empty). */
    public HashSetIterator begin() {
        return new HashSetIterator(new ArrayList<>(elements.keySet()), 0);
    }

    /** The position past the last element. */
    public HashSetIterator end() {
        if (endPosition == null) {
            endPosition = new HashSetIterator(new ArrayList<>(), 0);
        }
        return endPosition;
    }

    /** A position at the element equal to the object, or end() when there is none. */
    public HashSetIterator find(Object object) {
        if (!elements.containsKey(object)) {
            return end();
        }
        ArrayList<Object> snapshot = new ArrayList<>(elements.keySet());
        return new HashSetIterator(snapshot, snapshot.indexOf(object));
    }

    @Override
    public Object clone() {
        HashSet copy;
        try {
            copy = (HashSet) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
        copy.elements = new LinkedHashMap<>(elements);
        copy.endPosition = null;
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HashSet && elements.keySet().equals(((HashSet) other).elements.keySet());
    }

    @Override
    public int hashCode() {
        return elements.keySet().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("HashSet(");
        boolean first = true;
        for (Map.Entry<Object, Object> entry : elements.entrySet()) {
            if (!first) {
                b.append(", ");
            }
            first = false;
            b.append(entry.getKey());
        }
        return b.append(')').toString();
    }
}
