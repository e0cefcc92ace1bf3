package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAASCIIchar;

/**
 * HLAASCIIchar: 1 octet(s), most significant octet first, aligned to a 1-octet boundary.
 */
class ASCIICharImpl extends AbstractDataElement implements HLAASCIIchar {
	private byte value;

	ASCIICharImpl() {
		value = 0;
	}

	ASCIICharImpl(byte initialValue) {
		value = initialValue;
	}

	@Override
	public int getOctetBoundary() {
		return 1;
	}

	@Override
	public void encode(ByteWrapper wrapper) throws EncoderException {
		try {
			wrapper.align(getOctetBoundary());
			final int bits = value;
			wrapper.put((bits >>> 0) & 0xFF);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new EncoderException("Failed to encode HLAASCIIchar");
		}
	}

	@Override
	public int getEncodedLength() {
		return 1;
	}

	@Override
	public HLAASCIIchar decode(ByteWrapper wrapper) throws DecoderException {
		try {
			wrapper.align(getOctetBoundary());
			int bits = 0;
			bits |= wrapper.get() << 0;
			value = (byte) bits;
			return this;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAASCIIchar", e);
		}
	}

	@Override
	public HLAASCIIchar decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public byte getValue() {
		return value;
	}

	@Override
	public HLAASCIIchar setValue(byte newValue) {
		value = newValue;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof ASCIICharImpl))
			return false;
		ASCIICharImpl other = (ASCIICharImpl) obj;
		return value == other.value;
	}

	@Override
	public int hashCode() {
		return Byte.hashCode(value);
	}

	@Override
	public String toString() {
		return "HLAASCIIchar<" + value + ">";
	}

}
