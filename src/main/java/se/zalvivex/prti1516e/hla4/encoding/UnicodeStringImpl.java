package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAunicodeString;

/**
 * HLAunicodeString: a variable array of HLAunicodeChar, i.e. an HLAinteger32BE count followed by two
 * octets per UTF-16 code unit (HLAunicodeChar, most significant octet first), aligned to a 4-octet
 * boundary.
 */
class UnicodeStringImpl extends AbstractDataElement implements HLAunicodeString {
	private String value;

	UnicodeStringImpl() {
		value = "";
	}

	UnicodeStringImpl(String initialValue) {
		value = initialValue == null ? "" : initialValue;
	}

	@Override
	public int getOctetBoundary() {
		return 4;
	}

	@Override
	public void encode(ByteWrapper wrapper) throws EncoderException {
		try {
			wrapper.align(getOctetBoundary());
			wrapper.putInt(value.length());
			for (int i = 0; i < value.length(); i++) {
				final char c = value.charAt(i);
				wrapper.put(c >>> 8);
				wrapper.put(c);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new EncoderException("Failed to encode HLAunicodeString");
		}
	}

	@Override
	public int getEncodedLength() {
		return 4 + 2 * value.length();
	}

	@Override
	public HLAunicodeString decode(ByteWrapper wrapper) throws DecoderException {
		try {
			wrapper.align(getOctetBoundary());
			final int length = wrapper.getInt();
			if (length < 0) {
				throw new DecoderException("Failed to decode HLAunicodeString: negative length " + length);
			}
			final StringBuilder sb = new StringBuilder(length);
			for (int i = 0; i < length; i++) {
				final int high = wrapper.get();
				sb.append((char) (high << 8 | wrapper.get()));
			}
			value = sb.toString();
			return this;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAunicodeString", e);
		}
	}

	@Override
	public HLAunicodeString decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public HLAunicodeString setValue(String newValue) {
		value = newValue == null ? "" : newValue;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof UnicodeStringImpl))
			return false;
		return value.equals(((UnicodeStringImpl) obj).value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public String toString() {
		return "HLAunicodeString<" + value + ">";
	}

}
