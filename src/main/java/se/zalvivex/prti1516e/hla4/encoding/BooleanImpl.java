package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAboolean;

/**
 * HLAboolean: an enumeration on HLAinteger32BE, HLAfalse = 0 and HLAtrue = 1. Decoding takes any
 * value other than 0 as true.
 */
class BooleanImpl extends AbstractDataElement implements HLAboolean {
	private static final int HLA_FALSE = 0;
	private static final int HLA_TRUE = 1;

	private boolean value;

	BooleanImpl() {
		value = false;
	}

	BooleanImpl(boolean initialValue) {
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
			wrapper.putInt(value ? HLA_TRUE : HLA_FALSE);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new EncoderException("Failed to encode HLAboolean");
		}
	}

	@Override
	public int getEncodedLength() {
		return 4;
	}

	@Override
	public HLAboolean decode(ByteWrapper wrapper) throws DecoderException {
		try {
			wrapper.align(getOctetBoundary());
			value = wrapper.getInt() != HLA_FALSE;
			return this;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAboolean", e);
		}
	}

	@Override
	public HLAboolean decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public boolean getValue() {
		return value;
	}

	@Override
	public HLAboolean setValue(boolean newValue) {
		value = newValue;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof BooleanImpl))
			return false;
		return value == ((BooleanImpl) obj).value;
	}

	@Override
	public int hashCode() {
		return Boolean.hashCode(value);
	}

	@Override
	public String toString() {
		return "HLAboolean<" + value + ">";
	}

}
