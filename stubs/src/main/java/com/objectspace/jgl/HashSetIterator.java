// Stand-in for the JGL containers (ObjectSpace Generic Collection Library), type com.objectspace.jgl.HashSetIterator;
// written from this code's callers (the HLA 1.3 layer se.zalvivex.prti): only the members it uses, over java.util.
package com.objectspace.jgl;

import java.util.List;

/** A position in a HashSet (over the elements the set held when the position was made). */
public class HashSetIterator {

    private final List<Object> elements;
    private int index;

    HashSetIterator(List<Object> elements, int index) {
        this.elements = elements;
        this.index = index;
    }

    /** True when the position is past the last element. */
    public boolean atEnd() {
        return index >= elements.size();
    }

    /** The element at this position. */
    public Object get() {
        return get(0);
    }

    /** The element offset places after this position. */
    public Object get(int offset) {
        int at = index + offset;
        if (at < 0 || at >= elements.size()) {
            throw new IndexOutOfBoundsException("Attempt to access an invalid position (" + at + ")");
        }
        return elements.get(at);
    }

    /** Moves to the next element. */
    public void advance() {
        if (atEnd()) {
            throw new IndexOutOfBoundsException("Attempt to advance past the end");
        }
        index++;
    }
}
