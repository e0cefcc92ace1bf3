package se.zalvivex.prti1516e.hla4.encoding;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DataElement;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAvariantRecord;

/**
 * HLAvariantRecord: the discriminant, then the alternative that setVariant associated with the
 * discriminant's value, aligned to its own boundary (nothing when no alternative is associated).
 * The record's boundary is the largest of the discriminant's and all alternatives' boundaries.
 * Alternatives are looked up by the discriminant's encoded value, so a discriminant object changed
 * after setVariant does not disturb the table.
 */
class VariantRecordImpl<T extends DataElement> extends AbstractDataElement implements HLAvariantRecord<T> {
	private final Map<ByteBuffer, DataElement> variants = new LinkedHashMap<>();
	private T discriminant;

	VariantRecordImpl(T initialDiscriminant) {
		discriminant = initialDiscriminant;
	}

	private static ByteBuffer key(DataElement discriminant) {
		try {
			return ByteBuffer.wrap(discriminant.toByteArray());
		} catch (EncoderException e) {
			throw new IllegalArgumentException("Discriminant cannot be encoded: " + discriminant, e);
		}
	}

	@Override
	public HLAvariantRecord<T> setVariant(T variantDiscriminant, DataElement dataElement) {
		variants.put(key(variantDiscriminant), dataElement);
		return this;
	}

	@Override
	public HLAvariantRecord<T> setDiscriminant(T newDiscriminant) {
		discriminant = newDiscriminant;
		return this;
	}

	@Override
	public T getDiscriminant() {
		return discriminant;
	}

	@Override
	public DataElement getValue() {
		return variants.get(key(discriminant));
	}

	@Override
	public int getOctetBoundary() {
		int boundary = Math.max(1, discriminant.getOctetBoundary());
		for (DataElement alternative : variants.values()) {
			boundary = Math.max(boundary, alternative.getOctetBoundary());
		}
		return boundary;
	}

	@Override
	public void encode(ByteWrapper wrapper) throws EncoderException {
		try {
			wrapper.align(getOctetBoundary());
			discriminant.encode(wrapper);
			final DataElement alternative = variants.get(ByteBuffer.wrap(discriminant.toByteArray()));
			if (alternative != null) {
				alternative.encode(wrapper);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new EncoderException("Failed to encode HLAvariantRecord");
		}
	}

	@Override
	public int getEncodedLength() {
		int length = discriminant.getEncodedLength();
		final DataElement alternative = getValue();
		if (alternative != null) {
			final int boundary = Math.max(1, alternative.getOctetBoundary());
			length += (boundary - length % boundary) % boundary;
			length += alternative.getEncodedLength();
		}
		return length;
	}

	@Override
	public HLAvariantRecord<T> decode(ByteWrapper wrapper) throws DecoderException {
		try {
			wrapper.align(getOctetBoundary());
			discriminant.decode(wrapper);
			final DataElement alternative;
			try {
				alternative = variants.get(ByteBuffer.wrap(discriminant.toByteArray()));
			} catch (EncoderException e) {
				throw new DecoderException("Failed to decode HLAvariantRecord discriminant", e);
			}
			if (alternative != null) {
				alternative.decode(wrapper);
			}
			return this;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAvariantRecord", e);
		}
	}

	@Override
	public HLAvariantRecord<T> decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public String toString() {
		return "HLAvariantRecord<" + discriminant + ": " + getValue() + ">";
	}

}
