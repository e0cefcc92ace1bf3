package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAinteger64BE;

/**
 * HLAinteger64BE: 8 octet(s), most significant octet first, aligned to a 8-octet boundary.
 */
class Integer64BEImpl extends AbstractDataElement implements HLAinteger64BE {
	private long value;

	Integer64BEImpl() {
		value = 0;
	}

	Integer64BEImpl(long initialValue) {
		value = initialValue;
	}

	@Override
	public int getOctetBoundary() {
		return 8;
	}

	@Override
	public void encode(ByteWrapper wrapper) throws EncoderException {
		try {
			wrapper.align(getOctetBoundary());
			final long bits = value;
			wrapper.put((int) (bits >>> 56) & 0xFF);
			wrapper.put((int) (bits >>> 48) & 0xFF);
			wrapper.put((int) (bits >>> 40) & 0xFF);
			wrapper.put((int) (bits >>> 32) & 0xFF);
			wrapper.put((int) (bits >>> 24) & 0xFF);
			wrapper.put((int) (bits >>> 16) & 0xFF);
			wrapper.put((int) (bits >>> 8) & 0xFF);
			wrapper.put((int) (bits >>> 0) & 0xFF);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new EncoderException("Failed to encode HLAinteger64BE");
		}
	}

	@Override
	public int getEncodedLength() {
		return 8;
	}

	@Override
	public HLAinteger64BE decode(ByteWrapper wrapper) throws DecoderException {
		try {
			wrapper.align(getOctetBoundary());
			long bits = 0;
			bits |= ((long) wrapper.get()) << 56;
			bits |= ((long) wrapper.get()) << 48;
			bits |= ((long) wrapper.get()) << 40;
			bits |= ((long) wrapper.get()) << 32;
			bits |= ((long) wrapper.get()) << 24;
			bits |= ((long) wrapper.get()) << 16;
			bits |= ((long) wrapper.get()) << 8;
			bits |= ((long) wrapper.get()) << 0;
			value = bits;
			return this;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAinteger64BE", e);
		}
	}

	@Override
	public HLAinteger64BE decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public long getValue() {
		return value;
	}

	@Override
	public HLAinteger64BE setValue(long newValue) {
		value = newValue;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof Integer64BEImpl))
			return false;
		Integer64BEImpl other = (Integer64BEImpl) obj;
		return value == other.value;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(value);
	}

	@Override
	public String toString() {
		return "HLAinteger64BE<" + value + ">";
	}

}
