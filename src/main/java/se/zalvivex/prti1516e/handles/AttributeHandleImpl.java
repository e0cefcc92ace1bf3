/*
 * Represents an attribute handle as a plain int id and serves it under three HLA handle
 * interfaces. Instances are obtained through fromId, which asks an object pool built over the
 * private factory. Equality and hashing depend only on the id, so two instances with the same id
 * compare equal wherever they came from. encode writes the id as four big-endian bytes, matching
 * encodedLength.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516.AttributeHandle;

import se.zalvivex.prti1516e.util.ObjectFactory2;
import se.zalvivex.prti1516e.util.ObjectPool;

public class AttributeHandleImpl implements AttributeHandle, hla.rti1516_202X.AttributeHandle, hla.rti1516e.AttributeHandle {
    private final int _attributeId;

    /**
     * The pool calls createValue, which delegates to create, so every pooled instance goes through
     * the private constructor.
     */
    private static final ObjectFactory2<AttributeHandleImpl> factory =
            new ObjectFactory2() {
                public AttributeHandleImpl create(int id) {
                    return new AttributeHandleImpl(id);
                }

                @Override
                public Object createValue(int obj) {
                    return create(obj);
                }
            };

    private static final ObjectPool<AttributeHandleImpl> cache = new ObjectPool<>(factory, 400);

    private AttributeHandleImpl(int attributeId) {
        _attributeId = attributeId;
    }

    public int getAttributeId() {
        return _attributeId;
    }

    public int getHandleValue() { return _attributeId; }

    public int getId() { return _attributeId; }

    public Integer toInteger() {
        return IntegerBoxing.box(_attributeId);
    }

    public boolean equals(Object o) {
        if (o != null && o instanceof AttributeHandleImpl) {
            AttributeHandleImpl that = (AttributeHandleImpl) o;
            return _attributeId == that._attributeId;
        }
        return false;
    }

    public int hashCode() {
        // Depends only on the id, consistent with equals; for example, id 3 hashes to 111.
        return _attributeId * 37;
    }

    public int encodedLength() {
        return 4;
    }

    /**
     * The caller must supply at least encodedLength() bytes from startIndex. The most significant
     * byte comes first, so id 258 is written as 00 00 01 02.
     */
    public void encode(byte[] buffer, int startIndex) {
        int idx = startIndex;
        buffer[idx++] = (byte) (_attributeId >> 24 & 0xff);
        buffer[idx++] = (byte) (_attributeId >> 16 & 0xff);
        buffer[idx++] = (byte) (_attributeId >> 8 & 0xff);
        buffer[idx++] = (byte) (_attributeId >> 0 & 0xff);
    }

    public String toString() {
        return "attribute<" + Integer.toString(_attributeId) + ">";
    }

    /**
     * Resolves the handle through the shared pool rather than constructing it directly.
     */
    public static AttributeHandleImpl fromId(int attributeId) {
        return cache.get(attributeId);
    }
}
