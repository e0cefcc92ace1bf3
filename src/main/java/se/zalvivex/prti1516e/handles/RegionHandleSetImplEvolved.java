/*
 * Mutable set of region handles for the 1516e API, backed by a HashSet and filled from int ids or
 * a DataInputStream. Unlike the older set it makes no type checks: single-element and bulk
 * operations go straight to the HashSet, and add goes through addHandle. writeHandles and
 * readHandles both use a count followed by one int per handle, so readHandles can read back what
 * writeHandles wrote.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class RegionHandleSetImplEvolved implements RegionHandleSet, Serializable {
    private HashSet<RegionHandle> _set = new HashSet<>();

    public RegionHandleSetImplEvolved() {
    }

    public RegionHandleSetImplEvolved(int[] array) {
        this(array, 0, array.length);
    }

    /**
     * Copies length ids starting at array[offset]: array {4, 9, 4} with offset 1 and length 2 adds
     * ids 9 and 4.
     */
    public RegionHandleSetImplEvolved(int[] array, int offset, int length) {
        this();
        for (int i = 0; i < length; i++) {
            int num = array[offset + i];
            addHandle(new RegionHandleImpl(num));
        }
    }

    /**
     * Returns false when an equal handle is already present; for RegionHandleImpl that means one
     * with the same id.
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
    public boolean contains(Object handle) {
        return _set.contains(handle);
    }

    @NotNull
    @Override
    public Iterator<RegionHandle> iterator() {
        return _set.iterator();
    }

    @NotNull
    @Override
    public Object[] toArray() {
        return _set.toArray();
    }

    @NotNull
    @Override
    public Object[] toArray(@NotNull Object[] array) {
        return _set.toArray(array);
    }

    @Override
    public boolean remove(Object rh) {
        return _set.remove(rh);
    }

    @Override
    public boolean containsAll(@NotNull Collection<?> c) {
        return _set.containsAll(c);
    }

    @Override
    public boolean addAll(@NotNull Collection<? extends RegionHandle> c) {
        return _set.addAll(c);
    }

    @Override
    public boolean retainAll(@NotNull Collection<?> c) {
        return _set.retainAll(c);
    }

    @Override
    public boolean removeAll(@NotNull Collection<?> c) {
        return _set.removeAll(c);
    }

    @Override
    public void clear() {
        _set.clear();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RegionHandleSetImplEvolved)) {
            return false;
        }
        return _set.equals(obj);
    }

    @Override
    public int hashCode() {
        return _set.hashCode();
    }

    public void writeHandles(DataOutputStream out)
            throws IOException {
        // The count is written first so readHandles knows how many ints follow; each element must
        // be a RegionHandleImpl, since the loop casts each one.
        out.writeInt(size());
        for (RegionHandle rh : this) {
            out.writeInt(((RegionHandleImpl) rh).asInteger());
        }
    }

    public void readHandles(DataInputStream in)
            throws IOException {
        // Handles read here are merged into the current contents, and existing ones are kept.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            int num = in.readInt();
            addHandle(new RegionHandleImpl(num));
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        boolean first = true;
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
        RegionHandleSetImplEvolved s = (RegionHandleSetImplEvolved) super.clone();
        // HashSet.clone gives the copy its own table holding the same handle references, so later
        // adds or removes on either set don't affect the other.
        s._set = (HashSet<RegionHandle>) _set.clone();
        return s;
    }

    @Override
    public boolean add(RegionHandle rh) {
        // Routed through addHandle so both ways of adding behave the same.
        return addHandle((RegionHandle) rh);
    }
}
