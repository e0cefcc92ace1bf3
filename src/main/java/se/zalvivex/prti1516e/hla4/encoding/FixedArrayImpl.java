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
import hla.rti1516_202X.encoding.HLAfixedArray;

/**
 * HLAfixedArray: a fixed number of elements, no count, each aligned to the element boundary. The
 * array's boundary is the elements' boundary. Decoding decodes the elements in place.
 */
class FixedArrayImpl<T extends DataElement> extends AbstractDataElement implements HLAfixedArray<T> {
	private final List<T> elements;

	FixedArrayImpl(DataElementFactory<T> dataElementFactory, int length) {
		elements = new ArrayList<>(length);
		for (int i = 0; i < length; i++) {
			elements.add(dataElementFactory.createElement(i));
		}
	}

	@SafeVarargs
	FixedArrayImpl(T... initialElements) {
		elements = new ArrayList<>(initialElements.length);
		Collections.addAll(elements, initialElements);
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
	public int getOctetBoundary() {
		int boundary = 1;
		for (T element : elements) {
			boundary = Math.max(boundary, element.getOctetBoundary());
		}
		return boundary;
	}

	@Override
	public void encode(ByteWrapper wrapper) throws EncoderException {
		try {
			wrapper.align(getOctetBoundary());
			for (T element : elements) {
				element.encode(wrapper);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new EncoderException("Failed to encode HLAfixedArray");
		}
	}

	@Override
	public int getEncodedLength() {
		int length = 0;
		for (T element : elements) {
			final int boundary = Math.max(1, element.getOctetBoundary());
			length += (boundary - length % boundary) % boundary;
			length += element.getEncodedLength();
		}
		return length;
	}

	@Override
	public HLAfixedArray<T> decode(ByteWrapper wrapper) throws DecoderException {
		try {
			wrapper.align(getOctetBoundary());
			for (T element : elements) {
				element.decode(wrapper);
			}
			return this;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAfixedArray", e);
		}
	}

	@Override
	public HLAfixedArray<T> decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof FixedArrayImpl))
			return false;
		return elements.equals(((FixedArrayImpl<?>) obj).elements);
	}

	@Override
	public int hashCode() {
		return elements.hashCode();
	}

	@Override
	public String toString() {
		return "HLAfixedArray" + elements;
	}

}
