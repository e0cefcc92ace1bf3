package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAunsignedInteger32BE;

/**
 * HLAunsignedInteger32BE: 4 octet(s), most significant octet first, aligned to a 4-octet boundary.
 */
class UnsignedInteger32BEImpl extends AbstractDataElement implements HLAunsignedInteger32BE {
	private int value;

	UnsignedInteger32BEImpl() {
		value = 0;
	}

	UnsignedInteger32BEImpl(int initialValue) {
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
			wrapper.put((bits >>> 24) & 0xFF);
			wrapper.put((bits >>> 16) & 0xFF);
			wrapper.put((bits >>> 8) & 0xFF);
			wrapper.put((bits >>> 0) & 0xFF);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new EncoderException("Failed to encode HLAunsignedInteger32BE");
		}
	}

	@Override
	public int getEncodedLength() {
		return 4;
	}

	@Override
	public HLAunsignedInteger32BE decode(ByteWrapper wrapper) throws DecoderException {
		try {
			wrapper.align(getOctetBoundary());
			int bits = 0;
			bits |= wrapper.get() << 24;
			bits |= wrapper.get() << 16;
			bits |= wrapper.get() << 8;
			bits |= wrapper.get() << 0;
			value = bits;
			return this;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAunsignedInteger32BE", e);
		}
	}

	@Override
	public HLAunsignedInteger32BE decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public HLAunsignedInteger32BE setValue(int newValue) {
		value = newValue;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof UnsignedInteger32BEImpl))
			return false;
		UnsignedInteger32BEImpl other = (UnsignedInteger32BEImpl) obj;
		return value == other.value;
	}

	@Override
	public int hashCode() {
		return Integer.hashCode(value);
	}

	@Override
	public String toString() {
		return "HLAunsignedInteger32BE<" + value + ">";
	}

}
