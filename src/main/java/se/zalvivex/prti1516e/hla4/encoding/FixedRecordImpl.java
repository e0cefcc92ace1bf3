package se.zalvivex.prti1516e.hla4.encoding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DataElement;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAfixedRecord;

/**
 * HLAfixedRecord: the fields in the order they were added, each aligned to its own octet boundary.
 * The record's boundary is the largest boundary of its fields. Decoding decodes the fields in place.
 */
class FixedRecordImpl extends AbstractDataElement implements HLAfixedRecord {
	private final List<DataElement> elements = new ArrayList<>();

	FixedRecordImpl() {
	}

	@Override
	public HLAfixedRecord add(DataElement dataElement) {
		elements.add(dataElement);
		return this;
	}

	@Override
	public int size() {
		return elements.size();
	}

	@Override
	public DataElement get(int index) {
		return elements.get(index);
	}

	@Override
	public Iterator<DataElement> iterator() {
		return Collections.unmodifiableList(elements).iterator();
	}

	@Override
	public int getOctetBoundary() {
		int boundary = 1;
		for (DataElement element : elements) {
			boundary = Math.max(boundary, element.getOctetBoundary());
		}
		return boundary;
	}

	@Override
	public void encode(ByteWrapper wrapper) throws EncoderException {
		try {
			wrapper.align(getOctetBoundary());
			for (DataElement element : elements) {
				element.encode(wrapper);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new EncoderException("Failed to encode HLAfixedRecord");
		}
	}

	@Override
	public int getEncodedLength() {
		int length = 0;
		for (DataElement element : elements) {
			final int boundary = Math.max(1, element.getOctetBoundary());
			length += (boundary - length % boundary) % boundary;
			length += element.getEncodedLength();
		}
		return length;
	}

	@Override
	public HLAfixedRecord decode(ByteWrapper wrapper) throws DecoderException {
		try {
			wrapper.align(getOctetBoundary());
			for (DataElement element : elements) {
				element.decode(wrapper);
			}
			return this;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAfixedRecord", e);
		}
	}

	@Override
	public HLAfixedRecord decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof FixedRecordImpl))
			return false;
		return elements.equals(((FixedRecordImpl) obj).elements);
	}

	@Override
	public int hashCode() {
		return elements.hashCode();
	}

	@Override
	public String toString() {
		return "HLAfixedRecord" + elements;
	}

}
