package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAinteger16BE;

/**
 * HLAinteger16BE: 2 octet(s), most significant octet first, aligned to a 2-octet boundary.
 */
class Integer16BEImpl extends AbstractDataElement implements HLAinteger16BE {
	private short value;

	Integer16BEImpl() {
		value = 0;
	}

	Integer16BEImpl(short initialValue) {
		value = initialValue;
	}

	@Override
	public int getOctetBoundary() {
		return 2;
	}

	@Override
	public void encode(ByteWrapper wrapper) throws EncoderException {
		try {
			wrapper.align(getOctetBoundary());
			final int bits = value;
			wrapper.put((bits >>> 8) & 0xFF);
			wrapper.put((bits >>> 0) & 0xFF);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new EncoderException("Failed to encode HLAinteger16BE");
		}
	}

	@Override
	public int getEncodedLength() {
		return 2;
	}

	@Override
	public HLAinteger16BE decode(ByteWrapper wrapper) throws DecoderException {
		try {
			wrapper.align(getOctetBoundary());
			int bits = 0;
			bits |= wrapper.get() << 8;
			bits |= wrapper.get() << 0;
			value = (short) bits;
			return this;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAinteger16BE", e);
		}
	}

	@Override
	public HLAinteger16BE decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public short getValue() {
		return value;
	}

	@Override
	public HLAinteger16BE setValue(short newValue) {
		value = newValue;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof Integer16BEImpl))
			return false;
		Integer16BEImpl other = (Integer16BEImpl) obj;
		return value == other.value;
	}

	@Override
	public int hashCode() {
		return Short.hashCode(value);
	}

	@Override
	public String toString() {
		return "HLAinteger16BE<" + value + ">";
	}

}
