/*
 * A mutable map from attribute handle to byte array, backed by a HashMap. The ByteWrapper
 * constructor parses a count and then an id, a length and that many bytes per entry. put, get,
 * remove and the contains methods reject null keys or values, while putRaw and putAll store
 * entries without those checks. Stored arrays are neither copied in nor out, so getBytes and
 * getValueReference expose the caller's own arrays. Equality and hashing compare array contents,
 * which lets maps of other AttributeHandleValueMap implementations compare equal.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleValueMap;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.encoders.ByteWrapper;
import se.zalvivex.prti1516e.logging.ValueFormatter;
import se.zalvivex.prti1516e.util.CharBuilder;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.diagnostics.TextBuffer;

public class AttributeHandleValueMapImpl implements AttributeHandleValueMap {
    private Map<AttributeHandle, byte[]> _map = new HashMap<>();

    public AttributeHandleValueMapImpl() {
    }

    /**
     * Reads a count and then an id, a length and the bytes for each entry. For example, the ints
     * 1, 7, 2 followed by bytes AA BB give {attribute<7> = [AA, BB]}. A repeated id keeps its last
     * value, and a negative length throws NegativeArraySizeException.
     */
    public AttributeHandleValueMapImpl(ByteWrapper wrapper) {
        this();
        int size = wrapper.getInt();
        for (int n = 0; n < size; n++) {
            int nextId = wrapper.getInt();
            int length = wrapper.getInt();
            byte[] nextValue = new byte[length];
            wrapper.get(nextValue);
            AttributeHandleImpl attributeHandle = AttributeHandleImpl.fromId(nextId);
            putBytes(attributeHandle, nextValue);
        }
    }

    public int size() {
        return _map.size();
    }

    public boolean isEmpty() {
        return _map.isEmpty();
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
        return _map.containsKey(key);
    }

    public boolean containsValue(Object value) {
        checkValue(value);
        return _map.containsValue(value);
    }

    /**
     * Returns the stored array itself, so changes to it alter this map's value.
     */
    public byte[] getBytes(Object key) {
        checkKey(key);
        return _map.get(key);
    }

    @Override
    public hla.rti1516e.encoding.ByteWrapper getValueReference(AttributeHandle attributeHandle) {
        byte[] value = _map.get(attributeHandle);
        if (value == null) return null;
        return new hla.rti1516e.encoding.ByteWrapper(value);
    }

    @Override
    public hla.rti1516e.encoding.ByteWrapper getValueReference(AttributeHandle attributeHandle, hla.rti1516e.encoding.ByteWrapper valueWrapper) {
        byte[] value = _map.get(attributeHandle);
        if (value == null) return null;
        valueWrapper.reassign(value, 0, value.length);
        return valueWrapper;
    }

    public byte[] putBytes(AttributeHandle attributeHandle, byte[] bytes) {
        checkKey(attributeHandle);
        checkValue(bytes);
        return putRaw(attributeHandle, bytes);
    }

    /**
     * Skips the null checks, so a null value can be stored only through this method or putAll.
     * equals handles null values for that reason.
     */
    public byte[] putRaw(AttributeHandle attributeHandle, byte[] bytes) {
        return _map.put(attributeHandle, bytes);
    }

    public byte[] removeBytes(Object key) {
        checkKey(key);
        return _map.remove(key);
    }

    /**
     * Copies entries without the key and value null checks that putBytes applies.
     */
    public void putAll(@NotNull Map<? extends AttributeHandle, ? extends byte[]> t) {
        _map.putAll(t);
    }

    public void clear() {
        _map.clear();
    }

    /**
     * keySet, values and entrySet return the HashMap's live views, so changes through them alter
     * this map.
     */
    public Set<AttributeHandle> keySet() {
        return _map.keySet();
    }

    public Collection<byte[]> values() {
        return _map.values();
    }

    public Set<Map.Entry<AttributeHandle, byte[]>> entrySet() {
        return _map.entrySet();
    }


    /**
     * A null value matches only when the other map also holds the key with a null value.
     * containsKey tells that case apart from an absent key, since both return null from get.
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
        for (Entry<AttributeHandle, byte[]> entry : this.entrySet()) {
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
     * Sums, over all entries, the key hash XOR the array-content hash. This does not depend on
     * order and agrees with equals, which compares array contents.
     */
    public int hashCode() {
        int h = 0;
        for (Entry<AttributeHandle, byte[]> entry : _map.entrySet()) {
            h += Objects.hashCode(entry.getKey()) ^ Arrays.hashCode(entry.getValue());
        }
        return h;
    }

    public String toString() {
        StringBuilder buff = new StringBuilder();
        boolean firstValueProcessed = false;
        buff.append("{");
        for (Entry<AttributeHandle, byte[]> entry : _map.entrySet()) {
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

    public void writeTo(ValueFormatter formatter, CharBuilder out) {
        boolean firstValueProcessed = false;
        out.append("{");
        for (Entry<AttributeHandle, byte[]> entry : _map.entrySet()) {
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

    public void encodeTo(CallContext ctx, TextBuffer buf) {
        boolean firstValueProcessed = false;
        buf.append("{");
        for (Entry<AttributeHandle, byte[]> entry : _map.entrySet()) {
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

    /**
     * super.clone shares _map, so a new HashMap copy replaces it. The byte arrays and handles stay
     * shared with this map. The cast holds because _map is only ever assigned a HashMap.
     */
    public Object clone() throws CloneNotSupportedException {
        AttributeHandleValueMapImpl clone = (AttributeHandleValueMapImpl) super.clone();
        clone._map = (Map<AttributeHandle, byte[]>) ((HashMap<AttributeHandle, byte[]>) _map).clone();
        return clone;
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
