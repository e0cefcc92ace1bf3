package se.zalvivex.prti1516e.hla4.encoding;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DataElement;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAextendableVariantRecord;

/**
 * HLAextendableVariantRecord: the discriminant, then an HLAinteger32BE octet count, then the
 * alternative's encoding (as a stand-alone element, starting at offset 0 of those octets). A reader
 * that does not know the discriminant skips the counted octets; they are kept and written back
 * unchanged, so a record passes through a federate that knows fewer alternatives. The boundary is
 * the largest of 4, the discriminant's and the known alternatives' boundaries.
 */
class ExtendableVariantRecordImpl<T extends DataElement> extends AbstractDataElement
		implements HLAextendableVariantRecord<T> {
	private final Map<ByteBuffer, DataElement> variants = new LinkedHashMap<>();
	private T discriminant;
	/** Octets of an alternative whose discriminant was not known when decoded; null otherwise. */
	private byte[] unknownAlternative;

	ExtendableVariantRecordImpl(T initialDiscriminant) {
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
	public HLAextendableVariantRecord<T> setVariant(T variantDiscriminant, DataElement dataElement) {
		variants.put(key(variantDiscriminant), dataElement);
		return this;
	}

	@Override
	public HLAextendableVariantRecord<T> setDiscriminant(T newDiscriminant) {
		discriminant = newDiscriminant;
		unknownAlternative = null;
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
		int boundary = Math.max(4, discriminant.getOctetBoundary());
		for (DataElement alternative : variants.values()) {
			boundary = Math.max(boundary, alternative.getOctetBoundary());
		}
		return boundary;
	}

	private byte[] alternativeBytes() throws EncoderException {
		final DataElement alternative = variants.get(ByteBuffer.wrap(discriminant.toByteArray()));
		if (alternative != null) {
			return alternative.toByteArray();
		}
		return unknownAlternative == null ? new byte[0] : unknownAlternative;
	}

	@Override
	public void encode(ByteWrapper wrapper) throws EncoderException {
		try {
			wrapper.align(getOctetBoundary());
			discriminant.encode(wrapper);
			final byte[] bytes = alternativeBytes();
			wrapper.align(4);
			wrapper.putInt(bytes.length);
			for (byte b : bytes) {
				wrapper.put(b);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new EncoderException("Failed to encode HLAextendableVariantRecord");
		}
	}

	@Override
	public int getEncodedLength() {
		int length = discriminant.getEncodedLength();
		length += (4 - length % 4) % 4;
		try {
			return length + 4 + alternativeBytes().length;
		} catch (EncoderException e) {
			throw new IllegalStateException("Alternative cannot be encoded", e);
		}
	}

	@Override
	public HLAextendableVariantRecord<T> decode(ByteWrapper wrapper) throws DecoderException {
		final byte[] bytes;
		try {
			wrapper.align(getOctetBoundary());
			discriminant.decode(wrapper);
			wrapper.align(4);
			final int length = wrapper.getInt();
			if (length < 0) {
				throw new DecoderException("Failed to decode HLAextendableVariantRecord: negative length " + length);
			}
			bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				bytes[i] = (byte) wrapper.get();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAextendableVariantRecord", e);
		}
		final DataElement alternative;
		try {
			alternative = variants.get(ByteBuffer.wrap(discriminant.toByteArray()));
		} catch (EncoderException e) {
			throw new DecoderException("Failed to decode HLAextendableVariantRecord discriminant", e);
		}
		if (alternative != null) {
			alternative.decode(new ByteWrapper(bytes));
			unknownAlternative = null;
		} else {
			unknownAlternative = bytes;
		}
		return this;
	}

	@Override
	public HLAextendableVariantRecord<T> decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public String toString() {
		return "HLAextendableVariantRecord<" + discriminant + ": " + getValue() + ">";
	}

}
