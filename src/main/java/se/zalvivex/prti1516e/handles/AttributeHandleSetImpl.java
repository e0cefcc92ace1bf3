/*
 * A mutable set of attribute handles backed by a fastutil ObjectArraySet, with a binary form of an
 * int count followed by that many int ids. The ByteWrapper constructor and readFrom parse that
 * form and resolve each id through AttributeHandleImpl.fromId. writeTo produces the same form. Set
 * semantics make repeated ids collapse into one member. toString and writeTo cast every element to
 * AttributeHandleImpl, so only handles of that class can be formatted or written.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;

import it.unimi.dsi.fastutil.objects.ObjectArraySet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.encoders.ByteWrapper;

public class AttributeHandleSetImpl implements AttributeHandleSet, Serializable {
    private ObjectArraySet<AttributeHandle> _set = new ObjectArraySet<>();

    public AttributeHandleSetImpl() {
    }

    /**
     * Reads a count and then that many ids. The ints 2, 5, 7 yield {attribute<5>, attribute<7>},
     * and a repeated id is added only once.
     */
    public AttributeHandleSetImpl(ByteWrapper wrapper) {
        this();
        int size = wrapper.getInt();
        for (int n = 0; n < size; n++) {
            int nextId = wrapper.getInt();
            AttributeHandleImpl attributeHandle = AttributeHandleImpl.fromId(nextId);
            _set.add(attributeHandle);
        }
    }

    public boolean addHandle(AttributeHandle handle) {
        return _set.add(handle);
    }

    public boolean addId(int attributeId) {
        AttributeHandle handle = AttributeHandleImpl.fromId(attributeId);
        return _set.add(handle);
    }

    /**
     * Unboxing a null Integer throws NullPointerException before any lookup.
     */
    public boolean addBoxedId(Integer attributeId) {
        return addId(attributeId);
    }

    public int size() {
        return _set.size();
    }

    public boolean isEmpty() {
        return _set.isEmpty();
    }

    public boolean contains(Object o) {
        return _set.contains(o);
    }

    public Iterator<AttributeHandle> iterator() {
        return _set.iterator();
    }

    public Object[] toArray() {
        return _set.toArray();
    }

    public Object[] toArray(@NotNull Object[] a) {
        return _set.toArray(a);
    }

    public boolean add(AttributeHandle handle) {
        return addHandle((AttributeHandle) handle);
    }

    public boolean remove(Object o) {
        return _set.remove(o);
    }

    public boolean containsAll(@NotNull Collection<?> c) {
        return _set.containsAll(c);
    }

    public boolean addAll(@NotNull Collection<? extends AttributeHandle> c) {
        return _set.addAll(c);
    }

    public boolean retainAll(@NotNull Collection<?> c) {
        return _set.retainAll(c);
    }

    public boolean removeAll(@NotNull Collection<?> c) {
        return _set.removeAll(c);
    }

    public void clear() {
        _set.clear();
    }

    /**
     * Equal only to another AttributeHandleSetImpl with equal backing sets, so a different
     * AttributeHandleSet implementation with the same members is not equal.
     */
    public boolean equals(Object o) {
        if (o instanceof AttributeHandleSetImpl) {
            AttributeHandleSetImpl that = (AttributeHandleSetImpl) o;
            return _set.equals(that._set);
        }
        return false;
    }

    public int hashCode() {
        return _set.hashCode();
    }

    /**
     * The cast throws ClassCastException for any element that is not an AttributeHandleImpl.
     */
    public String toString() {
        StringBuilder buff = new StringBuilder();
        boolean first = true;
        buff.append("{");
        for (AttributeHandle handle : _set) {
            AttributeHandleImpl attrHandle = (AttributeHandleImpl) handle;
            if (!first) {
                buff.append(", ");
            }
            first = false;
            buff.append(attrHandle.toString());
        }
        buff.append("}");
        return buff.toString();
    }

    /**
     * Writes the count and then each id, in the same layout that readFrom and the ByteWrapper
     * constructor read.
     */
    public final void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(size());
        for (AttributeHandle attributeHandle : this) {
            AttributeHandleImpl attr = (AttributeHandleImpl) attributeHandle;
            out.writeInt(attr.getAttributeId());
        }
    }

    /**
     * Adds to whatever the set already holds instead of replacing it, so call it on an empty set
     * to get an exact copy of the stream.
     */
    public final void readFrom(DataInputStream in) throws IOException {
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            int attributeId = in.readInt();
            AttributeHandle h = AttributeHandleImpl.fromId(attributeId);
            addHandle(h);
        }
    }

    /**
     * super.clone copies the field reference, so _set is replaced with a new ObjectArraySet.
     * Adding or removing on the clone then leaves this set unchanged, while the handle objects
     * themselves stay shared.
     */
    @Override
    public AttributeHandleSet clone() {
        try {
            AttributeHandleSetImpl clone = (AttributeHandleSetImpl) super.clone();
            clone._set = new ObjectArraySet<>(_set);
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new IllegalArgumentException("Clone shouldn't fail for this class");
        }
    }
}
