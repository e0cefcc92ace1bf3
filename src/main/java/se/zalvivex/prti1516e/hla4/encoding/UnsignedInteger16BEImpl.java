package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAunsignedInteger16BE;

/**
 * HLAunsignedInteger16BE: 2 octet(s), most significant octet first, aligned to a 2-octet boundary.
 */
class UnsignedInteger16BEImpl extends AbstractDataElement implements HLAunsignedInteger16BE {
	private short value;

	UnsignedInteger16BEImpl() {
		value = 0;
	}

	UnsignedInteger16BEImpl(short initialValue) {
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
			throw new EncoderException("Failed to encode HLAunsignedInteger16BE");
		}
	}

	@Override
	public int getEncodedLength() {
		return 2;
	}

	@Override
	public HLAunsignedInteger16BE decode(ByteWrapper wrapper) throws DecoderException {
		try {
			wrapper.align(getOctetBoundary());
			int bits = 0;
			bits |= wrapper.get() << 8;
			bits |= wrapper.get() << 0;
			value = (short) bits;
			return this;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAunsignedInteger16BE", e);
		}
	}

	@Override
	public HLAunsignedInteger16BE decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public short getValue() {
		return value;
	}

	@Override
	public HLAunsignedInteger16BE setValue(short newValue) {
		value = newValue;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof UnsignedInteger16BEImpl))
			return false;
		UnsignedInteger16BEImpl other = (UnsignedInteger16BEImpl) obj;
		return value == other.value;
	}

	@Override
	public int hashCode() {
		return Short.hashCode(value);
	}

	@Override
	public String toString() {
		return "HLAunsignedInteger16BE<" + value + ">";
	}

}
