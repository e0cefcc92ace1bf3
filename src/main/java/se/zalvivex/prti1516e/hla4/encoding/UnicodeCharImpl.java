package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAunicodeChar;

/**
 * HLAunicodeChar: 2 octet(s), most significant octet first, aligned to a 2-octet boundary.
 */
class UnicodeCharImpl extends AbstractDataElement implements HLAunicodeChar {
	private short value;

	UnicodeCharImpl() {
		value = 0;
	}

	UnicodeCharImpl(short initialValue) {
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
			throw new EncoderException("Failed to encode HLAunicodeChar");
		}
	}

	@Override
	public int getEncodedLength() {
		return 2;
	}

	@Override
	public HLAunicodeChar decode(ByteWrapper wrapper) throws DecoderException {
		try {
			wrapper.align(getOctetBoundary());
			int bits = 0;
			bits |= wrapper.get() << 8;
			bits |= wrapper.get() << 0;
			value = (short) bits;
			return this;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAunicodeChar", e);
		}
	}

	@Override
	public HLAunicodeChar decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public short getValue() {
		return value;
	}

	@Override
	public HLAunicodeChar setValue(short newValue) {
		value = newValue;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof UnicodeCharImpl))
			return false;
		UnicodeCharImpl other = (UnicodeCharImpl) obj;
		return value == other.value;
	}

	@Override
	public int hashCode() {
		return Short.hashCode(value);
	}

	@Override
	public String toString() {
		return "HLAunicodeChar<" + value + ">";
	}

}
