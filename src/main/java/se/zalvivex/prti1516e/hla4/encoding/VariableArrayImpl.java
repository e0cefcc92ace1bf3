package se.zalvivex.prti1516e.hla4.encoding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DataElement;
import hla.rti1516_202X.encoding.DataElementFactory;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAvariableArray;

/**
 * HLAvariableArray: an HLAinteger32BE element count, then the elements, each aligned to the element
 * boundary. The array's boundary is the larger of 4 and the element boundary. Decoding reuses the
 * elements it has and makes further ones through the DataElementFactory; surplus ones are dropped.
 */
class VariableArrayImpl<T extends DataElement> extends AbstractDataElement implements HLAvariableArray<T> {
	private final DataElementFactory<T> factory;
	private final List<T> elements = new ArrayList<>();

	@SafeVarargs
	VariableArrayImpl(DataElementFactory<T> dataElementFactory, T... initialElements) {
		factory = dataElementFactory;
		Collections.addAll(elements, initialElements);
	}

	@Override
	public HLAvariableArray<T> addElement(T dataElement) {
		elements.add(dataElement);
		return this;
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

	private int elementBoundary() {
		if (elements.isEmpty()) {
			// No element to ask: a fresh one from the factory tells the element type's boundary.
			final T probe = factory == null ? null : factory.createElement(0);
			return probe == null ? 1 : probe.getOctetBoundary();
		}
		int boundary = 1;
		for (T element : elements) {
			boundary = Math.max(boundary, element.getOctetBoundary());
		}
		return boundary;
	}

	@Override
	public int getOctetBoundary() {
		return Math.max(4, elementBoundary());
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
			throw new EncoderException("Failed to encode HLAvariableArray");
		}
	}

	@Override
	public int getEncodedLength() {
		int length = 4;
		for (T element : elements) {
			final int boundary = Math.max(1, element.getOctetBoundary());
			length += (boundary - length % boundary) % boundary;
			length += element.getEncodedLength();
		}
		return length;
	}

	@Override
	public HLAvariableArray<T> decode(ByteWrapper wrapper) throws DecoderException {
		try {
			wrapper.align(getOctetBoundary());
			final int count = wrapper.getInt();
			if (count < 0) {
				throw new DecoderException("Failed to decode HLAvariableArray: negative count " + count);
			}
			for (int i = 0; i < count; i++) {
				if (i == elements.size()) {
					if (factory == null) {
						throw new DecoderException("Failed to decode HLAvariableArray: no element factory");
					}
					elements.add(factory.createElement(i));
				}
				elements.get(i).decode(wrapper);
			}
			while (elements.size() > count) {
				elements.remove(elements.size() - 1);
			}
			return this;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAvariableArray", e);
		}
	}

	@Override
	public HLAvariableArray<T> decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof VariableArrayImpl))
			return false;
		return elements.equals(((VariableArrayImpl<?>) obj).elements);
	}

	@Override
	public int hashCode() {
		return elements.hashCode();
	}

	@Override
	public String toString() {
		return "HLAvariableArray" + elements;
	}

}
