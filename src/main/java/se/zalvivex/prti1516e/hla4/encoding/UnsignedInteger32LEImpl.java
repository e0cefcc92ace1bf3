package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAunsignedInteger32LE;

/**
 * HLAunsignedInteger32LE: 4 octet(s), least significant octet first, aligned to a 4-octet boundary.
 */
class UnsignedInteger32LEImpl extends AbstractDataElement implements HLAunsignedInteger32LE {
	private int value;

	UnsignedInteger32LEImpl() {
		value = 0;
	}

	UnsignedInteger32LEImpl(int initialValue) {
		value = initialValue;
	}

	@Override
	public int getOctetBoundary() {
		return 4;
	}

	@Override
	public void encode(ByteWrapper wrapper) throws EncoderException {
		try {
			wrapper.align(getOctetBoundary());
			final int bits = value;
			wrapper.put((bits >>> 0) & 0xFF);
			wrapper.put((bits >>> 8) & 0xFF);
			wrapper.put((bits >>> 16) & 0xFF);
			wrapper.put((bits >>> 24) & 0xFF);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new EncoderException("Failed to encode HLAunsignedInteger32LE");
		}
	}

	@Override
	public int getEncodedLength() {
		return 4;
	}

	@Override
	public HLAunsignedInteger32LE decode(ByteWrapper wrapper) throws DecoderException {
		try {
			wrapper.align(getOctetBoundary());
			int bits = 0;
			bits |= wrapper.get() << 0;
			bits |= wrapper.get() << 8;
			bits |= wrapper.get() << 16;
			bits |= wrapper.get() << 24;
			value = bits;
			return this;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAunsignedInteger32LE", e);
		}
	}

	@Override
	public HLAunsignedInteger32LE decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public HLAunsignedInteger32LE setValue(int newValue) {
		value = newValue;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof UnsignedInteger32LEImpl))
			return false;
		UnsignedInteger32LEImpl other = (UnsignedInteger32LEImpl) obj;
		return value == other.value;
	}

	@Override
	public int hashCode() {
		return Integer.hashCode(value);
	}

	@Override
	public String toString() {
		return "HLAunsignedInteger32LE<" + value + ">";
	}

}
