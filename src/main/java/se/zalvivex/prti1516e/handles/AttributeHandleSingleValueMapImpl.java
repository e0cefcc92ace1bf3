/*
 * A read-only map view over a serialized buffer of attribute id/value pairs. The ByteBuffer
 * constructor parses a count, then an id, a length and that many value bytes per entry. It records
 * only each value's offset and size in the buffer's backing array and copies nothing. get copies a
 * value out, while getValueReference wraps it in place. Removal is the only mutation: removeAt
 * marks a slot's id as -1 and lowers _size, and the entry-set iterator compacts the parallel
 * arrays before each traversal. put, putAll, clear and containsValue throw
 * UnsupportedOperationException.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.encoding.ByteWrapper;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import se.zalvivex.prti1516e.logging.ValueFormatter;
import se.zalvivex.prti1516e.util.CharBuilder;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.diagnostics.TextBuffer;

public class AttributeHandleSingleValueMapImpl extends AbstractMap<AttributeHandle, byte[]> implements AttributeHandleValueMap {
    /**
     * The backing array of the parsed buffer, shared rather than copied, so later writes into that
     * buffer change the values this map returns.
     */
    private byte[] _values;
    /**
     * _ids, _offsets and _sizes are parallel arrays in which slot i describes one entry. An id of
     * -1 marks a removed slot until compact drops it.
     */
    private int[] _ids;
    private int[] _offsets;
    private int[] _sizes;
    /**
     * The count of live entries. It falls below _ids.length after removals until compact runs.
     */
    private int _size;

    /**
     * Created on the first entrySet call and reused afterwards.
     */
    private transient Set<Map.Entry<AttributeHandle, byte[]>> entrySetCache;

    protected AttributeHandleSingleValueMapImpl() {
        throw new UnsupportedOperationException("Shouldn't happen");
    }

    /**
     * Sets _size from ids.length, so all three index arrays must have the same length.
     */
    private void assign(byte[] values, int[] ids, int[] offsets, int[] sizes) {
        _values = values;
        _size = ids.length;
        _ids = ids;
        _offsets = offsets;
        _sizes = sizes;
    }

    /**
     * The buffer must be backed by an accessible array, because buffer.array() is used as the
     * value store. The buffer's position ends just past the last value read.
     */
    public AttributeHandleSingleValueMapImpl(ByteBuffer buffer) {
        // Rejects a count larger than remaining/8 before allocating, since each entry needs at
        // least 8 bytes. For example, 20 remaining bytes allow at most 2 entries.
        int size = buffer.getInt();
        // Each entry holds at least an id and a length
        if (size < 0 || size > buffer.remaining() / 8) {
            throw new BufferUnderflowException();
        }

        int[] ids = new int[size];
        int[] offsets = new int[size];
        int[] sizes = new int[size];

        for (int i = 0; i < size; i += 1) {
            ids[i] = buffer.getInt();

            final int valueLength = buffer.getInt();
            // Bounding the length by the remaining bytes keeps the position advance below inside
            // the buffer.
            if (valueLength < 0 || valueLength > buffer.remaining()) {
                throw new BufferUnderflowException();
            }
            sizes[i] = valueLength;
            // Adding arrayOffset makes the offset index the backing array directly. For example, a
            // sliced buffer with arrayOffset 16 at position 8 gives offset 24.
            offsets[i] = buffer.arrayOffset() + buffer.position();
            buffer.position(buffer.position() + valueLength);
        }
        assign(buffer.array(), ids, offsets, sizes);
    }

    public int size() {
        return _size;
    }

    public boolean isEmpty() {
        return _size == 0;
    }

    private void checkKey(Object key) {
        if (key == null) {
            throw new IllegalArgumentException("Key must not be null");
        }
    }

    private void checkValue(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Value must not be null");
        }
    }

    public boolean containsKey(Object key) {
        checkKey(key);
        // The key is cast to AttributeHandleImpl, so any other handle type throws
        // ClassCastException. The lookup is a linear scan.
        return indexOf(((AttributeHandleImpl) key).getAttributeId()) != -1;
    }

    public boolean containsValue(Object value) {
        checkValue(value);
        throw new UnsupportedOperationException("Shouldn't happen");
    }

    /**
     * Returns a fresh copy of the stored bytes, or null when the id is absent or its slot has been
     * removed.
     */
    public byte[] getBytes(Object key) {
        checkKey(key);
        int index = indexOf(((AttributeHandleImpl) key).getAttributeId());
        if (index == -1) {
            return null;
        }
        return copyValue(index);
    }

    /**
     * The parameter is a slot index, not a byte offset; the byte offset is looked up from
     * _offsets.
     */
    private byte[] copyValue(int offset) {
        int myOffset = _offsets[offset];
        int mySize = _sizes[offset];
        byte[] result = new byte[mySize];
        System.arraycopy(_values, myOffset, result, 0, mySize);
        return result;
    }

    /**
     * Wraps the stored bytes in place without copying.
     */
    public ByteWrapper getValueReference(AttributeHandle attributeHandle) {
        return getValueReference(attributeHandle, new ByteWrapper());
    }

    public ByteWrapper getValueReference(AttributeHandle attributeHandle, ByteWrapper result) {
        int index = indexOf(((AttributeHandleImpl) attributeHandle).getAttributeId());
        if (index == -1) {
            return null;
        }
        result.reassign(_values, _offsets[index], _sizes[index]);
        return result;
    }

    /**
     * Scans every slot, including removed ones. A removed slot holds -1, so lookups for the id it
     * held no longer match it.
     */
    private int indexOf(int attributeId) {
        for (int i = 0; i < _ids.length; i++) {
            if (_ids[i] == attributeId) {
                return i;
            }
        }
        return -1;
    }

    public byte[] putBytes(AttributeHandle attributeHandle, byte[] bytes) {
        checkKey(attributeHandle);
        checkValue(bytes);

        throw new UnsupportedOperationException("Shouldn't happen");
    }

    /**
     * AbstractMap.remove walks the entrySet iterator until a key matches and then calls the
     * iterator's remove, which ends in removeAt.
     */
    public byte[] removeBytes(Object key) {
        checkKey(key);
        return (byte[]) super.remove(key);
    }

    @SuppressWarnings("unchecked")
    public void putAll(Map t) {
        throw new UnsupportedOperationException("Shouldn't happen");
    }

    public void clear() {
        throw new UnsupportedOperationException("Shouldn't happen");
    }

    /**
     * size reports live entries only. Each iterator() call compacts first, so traversal starts
     * with no removed slots.
     */
    public Set<Map.Entry<AttributeHandle, byte[]>> entrySet() {
        if (entrySetCache == null) {
            entrySetCache = new AbstractSet<Entry<AttributeHandle, byte[]>>() {
                public Iterator<Entry<AttributeHandle, byte[]>> iterator() {
                    compact(); // Drop removed entries before iterating
                    return new Iterator<Entry<AttributeHandle, byte[]>>() {
                        private int position;

                        public boolean hasNext() {
                            // Iterates over every slot. Right after compaction that count equals
                            // _size.
                            return position != _ids.length;
                        }

                        // A -1 slot at the cursor can only come from a removal made outside this
                        // iterator after the traversal began.
                        public Map.Entry<AttributeHandle, byte[]> nextEntry() {
                            if (_ids[position] == -1) {
                                throw new ConcurrentModificationException();
                            }
                            return new ValueEntry(position++);
                        }

                        // Only marks the previous slot. The arrays are not compacted until the
                        // next iterator() call, so indices ahead of the cursor stay valid.
                        public void remove() {
                            removeAt(position - 1);
                        }

                        @Override
                        public Entry<AttributeHandle, byte[]> next() {
                            return nextEntry();
                        }
                    };
                }

                public int size() {
                    return _size;
                }
            };
        }
        return entrySetCache;
    }

    /**
     * Rebuilds the three index arrays in their existing order, keeping only slots whose id is not
     * -1; for example, ids [4, -1, 9] with _size 2 become [4, 9]. _values is left untouched, so
     * the kept offsets still point at the right bytes.
     */
    private void compact() {
        int newIndex = 0;
        int m = _size;
        int[] myIds = _ids;
        if (m == myIds.length) {
            // No removed entries yet, no need for compacting
            return;
        }
        // At least one removed element, we can compact
        int[] ids = new int[m];
        int[] offsets = new int[m];
        int[] sizes = new int[m];
        int[] oldOffsets = _offsets;
        int[] oldSizes = _sizes;
        for (int i = 0; i < myIds.length; i++) {
            int id = myIds[i];
            if (id != -1) {
                ids[newIndex] = id;
                offsets[newIndex] = oldOffsets[i];
                sizes[newIndex] = oldSizes[i];
                newIndex++;
            }
        }
        _ids = ids;
        _offsets = offsets;
        _sizes = sizes;
    }

    /**
     * The raw slot index, which may hold -1 for a removed slot.
     */
    public int idAt(int index) {
        return _ids[index];
    }

    /**
     * Each call lowers _size, so a slot must be removed only once.
     */
    public void removeAt(int index) {
        _ids[index] = -1; // Mark as removed
        _size -= 1;
    }

    /**
     * Refers to its slot by index, which stays meaningful only until the next compaction reorders
     * the slots.
     */
    private class ValueEntry implements Map.Entry {
        private final int index;

        public ValueEntry(int index) {
            this.index = index;
        }

        public AttributeHandle getKey() {
            return getHandle();
        }

        /**
         * Resolves the handle through the pool on each call.
         */
        public AttributeHandle getHandle() {
            return AttributeHandleImpl.fromId(_ids[index]);
        }

        public byte[] getValue() {
            return getBytes();
        }

        /**
         * Copies the value on each call, so changes to the returned array do not reach the buffer.
         */
        public byte[] getBytes() {
            return copyValue(index);
        }

        public Object setValue(Object value) {
            return assignBytes((byte[]) value);
        }

        public byte[] assignBytes(byte[] newValue) {
            throw new UnsupportedOperationException("Shouldn't happen");
        }

        /**
         * Uses the Map.Entry hash formula of key hash XOR array-content hash. The inherited
         * AbstractMap.hashCode sums these values.
         */
        public int hashCode() {
            return getKey().hashCode() ^ Arrays.hashCode(getBytes());
        }
    }

    /**
     * Compares sizes first and then each value's contents with Arrays.equals, so the other map may
     * be any AttributeHandleValueMap. Iterating entrySet compacts this map as a side effect.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof AttributeHandleValueMap)) {
            return false;
        }
        AttributeHandleValueMap that = (AttributeHandleValueMap) o;
        if (that.size() != size()) {
            return false;
        }

        for (Entry<AttributeHandle, byte[]> entry : entrySet()) {
            AttributeHandle key = entry.getKey();
            byte[] value = entry.getValue();
            if (value == null) {
                if (!(that.get(key) == null && that.containsKey(key))) {
                    return false;
                }
            } else {
                if (!Arrays.equals(value, that.get(key))) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Each entry appears as its key, a comma and its value text, with entries separated by commas
     * inside braces.
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        boolean firstValueProcessed = false;
        buff.append("{");
        for (Entry<AttributeHandle, byte[]> entry : entrySet()) {
            final AttributeHandle key = entry.getKey();
            final byte[] value = entry.getValue();
            if (firstValueProcessed) {
                buff.append(", ");
            }
            firstValueProcessed = true;
            buff.append(key.toString());
            buff.append(", ");
            buff.append(StringUtilities.toString(value));
        }
        buff.append("}");
        return buff.toString();
    }

    /**
     * Lays out entries as toString does, but renders keys and values through the given formatter.
     */
    public void writeTo(ValueFormatter formatter, CharBuilder out) {
        boolean firstValueProcessed = false;
        out.append("{");
        for (Entry<AttributeHandle, byte[]> entry : entrySet()) {
            final AttributeHandle key = entry.getKey();
            final byte[] value = entry.getValue();
            if (firstValueProcessed) {
                out.append(", ");
            }
            firstValueProcessed = true;
            formatter.append(key, out);
            out.append(", ");
            formatter.append(value, out);
        }
        out.append("}");
    }

    /**
     * Lays out entries as toString does, but renders keys and values through ctx.
     */
    public void encodeTo(CallContext ctx, TextBuffer buf) {
        boolean firstValueProcessed = false;
        buf.append("{");
        for (Entry<AttributeHandle, byte[]> entry : entrySet()) {
            if (firstValueProcessed) {
                buf.append(", ");
            }
            firstValueProcessed = true;
            ctx.append(entry.getKey(), buf);
            buf.append(", ");
            ctx.append(entry.getValue(), buf);
        }
        buf.append("}");
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    @Override
    public byte[] remove(Object key) {
        return removeBytes(key);
    }

    @Override
    public byte[] put(AttributeHandle key, byte[] value) {
        return putBytes((AttributeHandle) key, (byte[]) value);
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    @Override
    public byte[] get(Object key) {
        return getBytes(key);
    }
}
