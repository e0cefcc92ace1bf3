package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAbyte;

/**
 * HLAbyte: 1 octet(s), most significant octet first, aligned to a 1-octet boundary.
 */
class ByteImpl extends AbstractDataElement implements HLAbyte {
	private byte value;

	ByteImpl() {
		value = 0;
	}

	ByteImpl(byte initialValue) {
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
			throw new EncoderException("Failed to encode HLAbyte");
		}
	}

	@Override
	public int getEncodedLength() {
		return 1;
	}

	@Override
	public HLAbyte decode(ByteWrapper wrapper) throws DecoderException {
		try {
			wrapper.align(getOctetBoundary());
			int bits = 0;
			bits |= wrapper.get() << 0;
			value = (byte) bits;
			return this;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAbyte", e);
		}
	}

	@Override
	public HLAbyte decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public byte getValue() {
		return value;
	}

	@Override
	public HLAbyte setValue(byte newValue) {
		value = newValue;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof ByteImpl))
			return false;
		ByteImpl other = (ByteImpl) obj;
		return value == other.value;
	}

	@Override
	public int hashCode() {
		return Byte.hashCode(value);
	}

	@Override
	public String toString() {
		return "HLAbyte<" + value + ">";
	}

}
