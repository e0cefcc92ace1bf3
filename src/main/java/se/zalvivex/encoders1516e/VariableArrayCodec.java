package se.zalvivex.encoders1516e;

import hla.rti1516e.encoding.ByteWrapper;
import hla.rti1516e.encoding.DataElement;
import hla.rti1516e.encoding.DataElementFactory;
import hla.rti1516e.encoding.DecoderException;
import hla.rti1516e.encoding.EncoderException;
import hla.rti1516e.encoding.HLAvariableArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * HLAvariableArray: the element count as an HLAinteger32BE, then the elements one after another,
 * each on its own octet boundary. The boundary is the larger of 4 and the elements' boundary.
 * Decoding reuses the elements present and makes further ones with the factory.
 */
class VariableArrayCodec<T extends DataElement> extends AbstractDataElement implements HLAvariableArray<T> {
    private final DataElementFactory<T> factory;
    private final List<T> elements = new ArrayList<>();

    VariableArrayCodec(DataElementFactory<T> factory, T[] initialElements) {
        this.factory = factory;
        if (initialElements != null) {
            Collections.addAll(elements, initialElements);
        }
    }

    @Override
    public int getOctetBoundary() {
        int boundary = 4;
        if (elements.isEmpty()) {
            if (factory != null) {
                boundary = Math.max(boundary, factory.createElement(0).getOctetBoundary());
            }
        } else {
            for (T element : elements) {
                boundary = Math.max(boundary, element.getOctetBoundary());
            }
        }
        return boundary;
    }

    @Override
    public int getEncodedLength() {
        int length = 4;
        for (T element : elements) {
            length += padding(length, element.getOctetBoundary()) + element.getEncodedLength();
        }
        return length;
    }

    @Override
    public void encode(ByteWrapper wrapper) throws EncoderException {
        try {
            wrapper.align(getOctetBoundary());
            wrapper.putInt(elements.size());
            for (T element : elements) {
                element.encode(wrapper);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EncoderException("Failed to encode HLAvariableArray", e);
        }
    }

    @Override
    public void decode(ByteWrapper wrapper) throws DecoderException {
        try {
            wrapper.align(getOctetBoundary());
            int count = wrapper.getInt();
            if (count < 0 || count > wrapper.remaining()) {
                throw new DecoderException("Invalid HLAvariableArray element count: " + count);
            }
            if (count > elements.size() && factory == null) {
                throw new DecoderException("HLAvariableArray has no element factory to decode " + count + " elements");
            }
            resize(count);
            for (T element : elements) {
                element.decode(wrapper);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new DecoderException("Failed to decode HLAvariableArray", e);
        }
    }

    @Override
    public void addElement(T dataElement) {
        elements.add(dataElement);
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

    /** Drops elements from the end, or adds new ones from the factory, until size is newSize. */
    @Override
    public void resize(int newSize) {
        while (elements.size() > newSize) {
            elements.remove(elements.size() - 1);
        }
        while (elements.size() < newSize) {
            if (factory == null) {
                throw new UnsupportedOperationException("HLAvariableArray has no element factory");
            }
            elements.add(factory.createElement(elements.size()));
        }
    }

    @Override
    public String toString() {
        return "HLAvariableArray" + elements;
    }
}
