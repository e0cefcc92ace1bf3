/*
 * Mutable set of region handles for the older HLA API, backed by a HashSet. Handles can be loaded
 * from a ByteWrapper, an int array or a DataInputStream. writeHandles writes them as a count
 * followed by one int per handle, the layout that readHandles and the ByteWrapper constructor
 * read. Single-element operations reject arguments that are not RegionHandle, and bulk operations
 * reject any collection that is not another RegionHandleSetImpl, both with
 * IllegalArgumentException. Handles with the same id collapse into one, because RegionHandleImpl
 * equality is by id.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516.RegionHandle;
import hla.rti1516.RegionHandleSet;
import hla.rti1516e.encoding.ByteWrapper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class RegionHandleSetImpl implements RegionHandleSet, Serializable {
    private Set<RegionHandle> _set = new HashSet<>();

    public RegionHandleSetImpl() {
    }

    public RegionHandleSetImpl(ByteWrapper bw) {
        this();
        // Reads a count and then that many ints: a count of 2 followed by 5 and 5 gives a set of
        // size 1.
        int size = bw.getInt();
        for (int i = 0; i < size; i++) {
            int num = bw.getInt();
            addHandle(new RegionHandleImpl(num));
        }
    }

    public RegionHandleSetImpl(int[] array) {
        this(array, 0, array.length);
    }

    /**
     * Reads array[offset] through array[offset + length - 1]; array {4, 9, 4} with offset 1 and
     * length 2 adds ids 9 and 4.
     */
    public RegionHandleSetImpl(int[] array, int offset, int length) {
        this();
        for (int i = 0; i < length; i++) {
            int num = array[offset + i];
            addHandle(new RegionHandleImpl(num));
        }
    }

    /**
     * Used by every bulk method, so any other Collection, even a plain Set of RegionHandle, is
     * refused, and null is refused too because instanceof is false for null.
     */
    private static void checkRegionHandleSetImpl(Object obj) {
        if (!(obj instanceof RegionHandleSetImpl)) {
            throw new IllegalArgumentException("Object is not RegionHandleSetImpl");
        }
    }

    /**
     * Null also fails the instanceof test, so add, contains and remove throw on null instead of
     * returning false.
     */
    private static void checkRegionHandle(Object obj) {
        if (!(obj instanceof RegionHandle)) {
            throw new IllegalArgumentException("Object is not RegionHandle");
        }
    }

    @Override
    public boolean add(Object rh) {
        checkRegionHandle(rh);
        return addHandle((RegionHandle) rh);
    }

    /**
     * Unlike add, this takes a typed handle with no check; it returns false when a handle with the
     * same id is already present.
     */
    public boolean addHandle(RegionHandle rh) {
        return _set.add(rh);
    }

    @Override
    public int size() {
        return _set.size();
    }

    @Override
    public boolean isEmpty() {
        return _set.isEmpty();
    }

    @Override
    public boolean contains(Object rh) {
        checkRegionHandle(rh);
        return _set.contains(rh);
    }

    @Override
    public Iterator iterator() {
        return _set.iterator();
    }

    @Override
    public Object[] toArray() {
        return _set.toArray();
    }

    @Override
    public Object[] toArray(Object[] array) {
        return _set.toArray(array);
    }

    @Override
    public boolean remove(Object rh) {
        checkRegionHandle(rh);
        return _set.remove(rh);
    }

    @Override
    public boolean containsAll(Collection c) {
        checkRegionHandleSetImpl(c);
        return _set.containsAll(c);
    }

    @Override
    public boolean addAll(Collection c) {
        checkRegionHandleSetImpl(c);
        return _set.addAll(c);
    }

    @Override
    public boolean retainAll(Collection c) {
        checkRegionHandleSetImpl(c);
        return _set.retainAll(c);
    }

    @Override
    public boolean removeAll(Collection c) {
        checkRegionHandleSetImpl(c);
        return _set.removeAll(c);
    }

    @Override
    public void clear() {
        _set.clear();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof RegionHandleSetImpl)) {
            return false;
        }
        RegionHandleSetImpl s = (RegionHandleSetImpl) obj;
        return _set.equals(s._set);
    }

    @Override
    public int hashCode() {
        return _set.hashCode();
    }

    public void writeHandles(DataOutputStream out)
            throws IOException {
        // The count goes first so a reader knows how many ints follow; every element must be a
        // RegionHandleImpl, since the loop casts each one, and the ids come out in HashSet
        // iteration order.
        out.writeInt(size());
        for (RegionHandleImpl rh : (Iterable<RegionHandleImpl>) this) {
            out.writeInt(rh.asInteger());
        }
    }

    public void readHandles(DataInputStream in)
            throws IOException {
        // New handles are added to the current contents without clearing them first, so reading
        // into a non-empty set merges the two.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            int num = in.readInt();
            RegionHandle rh = new RegionHandleImpl(num);
            addHandle(rh);
        }
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("[");
        boolean first = true;
        // Elements follow HashSet iteration order, so two handles print as, for example,
        // "[region<3>, region<7>]" in either order.
        for (RegionHandle rh : _set) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append(rh.toString());
        }
        sb.append("]");
        return sb.toString();
    }

    @Override
    public Object clone()
            throws CloneNotSupportedException {
        // The copy made by super.clone would share _set with this object, so it gets a new
        // HashSet, and later adds or removes on one set don't affect the other; the handle objects
        // themselves are shared.
        RegionHandleSetImpl s = (RegionHandleSetImpl) super.clone();
        s._set = new HashSet<>(_set);
        return s;
    }
}
