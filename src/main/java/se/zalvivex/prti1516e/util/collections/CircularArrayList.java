package se.zalvivex.prti1516e.util.collections;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * An array list in a ring buffer: adding at the end and removing at the front both take constant
 * time. Not thread-safe.
 */
public class CircularArrayList<E> extends AbstractList<E> implements RandomAccess {
    private Object[] elements;
    private int head = 0;
    private int size = 0;

    public CircularArrayList() {
        this(16);
    }

    public CircularArrayList(int capacity) {
        elements = new Object[Math.max(1, capacity)];
    }

    @Override
    public int size() {
        return size;
    }

    private int slot(int index) {
        return (head + index) % elements.length;
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        checkIndex(index);
        return (E) elements[slot(index)];
    }

    @SuppressWarnings("unchecked")
    @Override
    public E set(int index, E element) {
        checkIndex(index);
        int s = slot(index);
        E old = (E) elements[s];
        elements[s] = element;
        return old;
    }

    /** Makes room for at least the given number of elements. */
    public void ensureCapacity(int capacity) {
        if (capacity <= elements.length) return;
        Object[] grown = new Object[capacity];
        for (int i = 0; i < size; i++) grown[i] = elements[slot(i)];
        elements = grown;
        head = 0;
    }

    @Override
    public void add(int index, E element) {
        if (index < 0 || index > size) throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
        if (size == elements.length) ensureCapacity(elements.length * 2);
        if (index == 0) {
            head = (head - 1 + elements.length) % elements.length;
        } else {
            for (int i = size; i > index; i--) elements[slot(i)] = elements[slot(i - 1)];
        }
        elements[slot(index)] = element;
        size++;
        modCount++;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E remove(int index) {
        checkIndex(index);
        E old = (E) elements[slot(index)];
        if (index == 0) {
            elements[head] = null;
            head = (head + 1) % elements.length;
        } else {
            for (int i = index; i < size - 1; i++) elements[slot(i)] = elements[slot(i + 1)];
            elements[slot(size - 1)] = null;
        }
        size--;
        modCount++;
        return old;
    }
}
