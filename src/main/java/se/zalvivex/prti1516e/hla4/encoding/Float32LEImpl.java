package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAfloat32LE;

/**
 * HLAfloat32LE: 4 octet(s), least significant octet first, aligned to a 4-octet boundary.
 */
class Float32LEImpl extends AbstractDataElement implements HLAfloat32LE {
	private float value;

	Float32LEImpl() {
		value = 0;
	}

	Float32LEImpl(float initialValue) {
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
			final int bits = Float.floatToRawIntBits(value);
			wrapper.put((bits >>> 0) & 0xFF);
			wrapper.put((bits >>> 8) & 0xFF);
			wrapper.put((bits >>> 16) & 0xFF);
			wrapper.put((bits >>> 24) & 0xFF);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new EncoderException("Failed to encode HLAfloat32LE");
		}
	}

	@Override
	public int getEncodedLength() {
		return 4;
	}

	@Override
	public HLAfloat32LE decode(ByteWrapper wrapper) throws DecoderException {
		try {
			wrapper.align(getOctetBoundary());
			int bits = 0;
			bits |= wrapper.get() << 0;
			bits |= wrapper.get() << 8;
			bits |= wrapper.get() << 16;
			bits |= wrapper.get() << 24;
			value = Float.intBitsToFloat(bits);
			return this;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAfloat32LE", e);
		}
	}

	@Override
	public HLAfloat32LE decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public float getValue() {
		return value;
	}

	@Override
	public HLAfloat32LE setValue(float newValue) {
		value = newValue;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof Float32LEImpl))
			return false;
		Float32LEImpl other = (Float32LEImpl) obj;
		return Float.compare(value, other.value) == 0;
	}

	@Override
	public int hashCode() {
		return Float.hashCode(value);
	}

	@Override
	public String toString() {
		return "HLAfloat32LE<" + value + ">";
	}

}
