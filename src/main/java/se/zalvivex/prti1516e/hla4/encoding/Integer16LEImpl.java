package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAinteger16LE;

/**
 * HLAinteger16LE: 2 octet(s), least significant octet first, aligned to a 2-octet boundary.
 */
class Integer16LEImpl extends AbstractDataElement implements HLAinteger16LE {
	private short value;

	Integer16LEImpl() {
		value = 0;
	}

	Integer16LEImpl(short initialValue) {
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
			wrapper.put((bits >>> 0) & 0xFF);
			wrapper.put((bits >>> 8) & 0xFF);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new EncoderException("Failed to encode HLAinteger16LE");
		}
	}

	@Override
	public int getEncodedLength() {
		return 2;
	}

	@Override
	public HLAinteger16LE decode(ByteWrapper wrapper) throws DecoderException {
		try {
			wrapper.align(getOctetBoundary());
			int bits = 0;
			bits |= wrapper.get() << 0;
			bits |= wrapper.get() << 8;
			value = (short) bits;
			return this;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAinteger16LE", e);
		}
	}

	@Override
	public HLAinteger16LE decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public short getValue() {
		return value;
	}

	@Override
	public HLAinteger16LE setValue(short newValue) {
		value = newValue;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof Integer16LEImpl))
			return false;
		Integer16LEImpl other = (Integer16LEImpl) obj;
		return value == other.value;
	}

	@Override
	public int hashCode() {
		return Short.hashCode(value);
	}

	@Override
	public String toString() {
		return "HLAinteger16LE<" + value + ">";
	}

}
