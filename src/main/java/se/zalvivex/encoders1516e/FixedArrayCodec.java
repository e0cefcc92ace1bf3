package se.zalvivex.encoders1516e;

import hla.rti1516e.encoding.ByteWrapper;
import hla.rti1516e.encoding.DataElement;
import hla.rti1516e.encoding.DecoderException;
import hla.rti1516e.encoding.EncoderException;
import hla.rti1516e.encoding.HLAfixedArray;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * HLAfixedArray: the elements one after another, each on its own octet boundary; the array's
 * boundary is that of its elements. No count is encoded.
 */
class FixedArrayCodec<T extends DataElement> extends AbstractDataElement implements HLAfixedArray<T> {
    private final List<T> elements;

    FixedArrayCodec(List<T> elements) {
        this.elements = elements;
    }

    @Override
    public int getOctetBoundary() {
        int boundary = 1;
        for (T element : elements) {
            boundary = Math.max(boundary, element.getOctetBoundary());
        }
        return boundary;
    }

    @Override
    public int getEncodedLength() {
        int length = 0;
        for (T element : elements) {
            length += padding(length, element.getOctetBoundary()) + element.getEncodedLength();
        }
        return length;
    }

    @Override
    public void encode(ByteWrapper wrapper) throws EncoderException {
        try {
            wrapper.align(getOctetBoundary());
            for (T element : elements) {
                element.encode(wrapper);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EncoderException("Failed to encode HLAfixedArray", e);
        }
    }

    @Override
    public void decode(ByteWrapper wrapper) throws DecoderException {
        try {
            wrapper.align(getOctetBoundary());
            for (T element : elements) {
                element.decode(wrapper);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new DecoderException("Failed to decode HLAfixedArray", e);
        }
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public T get(int index) {
        return elements.get(index);
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableList(elements).iterator();
    }

    @Override
    public String toString() {
        return "HLAfixedArray" + elements;
    }
}
