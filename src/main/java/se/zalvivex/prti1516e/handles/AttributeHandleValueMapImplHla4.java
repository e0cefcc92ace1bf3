/*
 * A HashMap of HLA 4 attribute handles to byte arrays. It adds getValueReference, which wraps
 * stored arrays without copying. It overrides equals and hashCode so that byte arrays are compared
 * by content rather than by identity.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516_202X.AttributeHandle;
import hla.rti1516_202X.AttributeHandleValueMap;
import hla.rti1516_202X.encoding.ByteWrapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AttributeHandleValueMapImplHla4 extends HashMap<AttributeHandle, byte[]> implements AttributeHandleValueMap {
    public AttributeHandleValueMapImplHla4() {
        super();
    }

    public AttributeHandleValueMapImplHla4(int initialSize) {
        super(initialSize);
    }

    @Override
    public ByteWrapper getValueReference(AttributeHandle attributeHandle) {
        byte[] value = get(attributeHandle);
        if (value == null) return null;
        return new ByteWrapper(value);
    }

    @Override
    public ByteWrapper getValueReference(AttributeHandle attributeHandle, ByteWrapper valueWrapper) {
        byte[] value = get(attributeHandle);
        if (value == null) {
            valueWrapper.reassign(new byte[0], 0, 0);
            return valueWrapper;
        } else {
            valueWrapper.reassign(value, 0, value.length);
            return valueWrapper;
        }
    }

    /**
     * Accepts any AttributeHandleValueMap and compares values with Arrays.equals. A null value
     * needs containsKey on the other map to tell it apart from an absent key.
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

    @Override
    public int hashCode() {
        int h = 0;
        for (Entry<AttributeHandle, byte[]> entry : this.entrySet()) {
            AttributeHandle key = entry.getKey();
            h += (key == null ? 0 : key.hashCode()) ^ Arrays.hashCode(entry.getValue());
        }
        return h;
    }
}
