// Stand-in for the JGL containers (ObjectSpace Generic Collection Library), type com.objectspace.jgl.Array; written
// from this code's callers (the HLA 1.3 layer se.zalvivex.prti): only the members it uses, over java.util.
package com.objectspace.jgl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

/** A growable sequence of objects with indexed access. */
public class Array implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private final ArrayList<Object> items = new ArrayList<>();

    public Array() {
    }

    /** Appends the object. */
    public void add(Object object) {
        items.add(object);
    }

    /** Puts the object at index, moving later elements up; index may be size() to append. */
    public void insert(int index, Object object) {
        items.add(index, object);
    }

    /** The element at index. */
    public Object at(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    /** Removes every element equal to the object; returns how many were removed. */
    public int remove(Object object) {
        int before = items.size();
        items.removeIf(item -> item == null ? object == null : item.equals(object));
        return before - items.size();
    }

    /** Removes the element at index and returns it. */
    public Object remove(int index) {
        return items.remove(index);
    }

    /** Copies the elements, in order, to the start of the array (which must be long enough). */
    public void copyTo(Object[] array) {
        for (int i = 0; i < items.size(); i++) {
            array[i] = items.get(i);
        }
    }

    public Enumeration<Object> elements() {
        return Collections.enumeration(new ArrayList<>(items));
    }
}
