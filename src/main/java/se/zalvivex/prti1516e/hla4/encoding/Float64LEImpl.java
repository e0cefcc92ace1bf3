package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAfloat64LE;

/**
 * HLAfloat64LE: 8 octet(s), least significant octet first, aligned to a 8-octet boundary.
 */
class Float64LEImpl extends AbstractDataElement implements HLAfloat64LE {
	private double value;

	Float64LEImpl() {
		value = 0;
	}

	Float64LEImpl(double initialValue) {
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
			final long bits = Double.doubleToRawLongBits(value);
			wrapper.put((int) (bits >>> 0) & 0xFF);
			wrapper.put((int) (bits >>> 8) & 0xFF);
			wrapper.put((int) (bits >>> 16) & 0xFF);
			wrapper.put((int) (bits >>> 24) & 0xFF);
			wrapper.put((int) (bits >>> 32) & 0xFF);
			wrapper.put((int) (bits >>> 40) & 0xFF);
			wrapper.put((int) (bits >>> 48) & 0xFF);
			wrapper.put((int) (bits >>> 56) & 0xFF);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new EncoderException("Failed to encode HLAfloat64LE");
		}
	}

	@Override
	public int getEncodedLength() {
		return 8;
	}

	@Override
	public HLAfloat64LE decode(ByteWrapper wrapper) throws DecoderException {
		try {
			wrapper.align(getOctetBoundary());
			long bits = 0;
			bits |= ((long) wrapper.get()) << 0;
			bits |= ((long) wrapper.get()) << 8;
			bits |= ((long) wrapper.get()) << 16;
			bits |= ((long) wrapper.get()) << 24;
			bits |= ((long) wrapper.get()) << 32;
			bits |= ((long) wrapper.get()) << 40;
			bits |= ((long) wrapper.get()) << 48;
			bits |= ((long) wrapper.get()) << 56;
			value = Double.longBitsToDouble(bits);
			return this;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAfloat64LE", e);
		}
	}

	@Override
	public HLAfloat64LE decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public double getValue() {
		return value;
	}

	@Override
	public HLAfloat64LE setValue(double newValue) {
		value = newValue;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof Float64LEImpl))
			return false;
		Float64LEImpl other = (Float64LEImpl) obj;
		return Double.compare(value, other.value) == 0;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(value);
	}

	@Override
	public String toString() {
		return "HLAfloat64LE<" + value + ">";
	}

}
