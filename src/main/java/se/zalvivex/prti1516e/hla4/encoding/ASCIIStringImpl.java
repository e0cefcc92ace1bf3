package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAASCIIstring;

/**
 * HLAASCIIstring: a variable array of HLAASCIIchar, i.e. an HLAinteger32BE count followed by one
 * octet per character, aligned to a 4-octet boundary. Characters outside 0..127 are written as '?'.
 */
class ASCIIStringImpl extends AbstractDataElement implements HLAASCIIstring {
	private String value;

	ASCIIStringImpl() {
		value = "";
	}

	ASCIIStringImpl(String initialValue) {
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
				wrapper.put(c < 0x80 ? c : '?');
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new EncoderException("Failed to encode HLAASCIIstring");
		}
	}

	@Override
	public int getEncodedLength() {
		return 4 + value.length();
	}

	@Override
	public HLAASCIIstring decode(ByteWrapper wrapper) throws DecoderException {
		try {
			wrapper.align(getOctetBoundary());
			final int length = wrapper.getInt();
			if (length < 0) {
				throw new DecoderException("Failed to decode HLAASCIIstring: negative length " + length);
			}
			final StringBuilder sb = new StringBuilder(length);
			for (int i = 0; i < length; i++) {
				sb.append((char) wrapper.get());
			}
			value = sb.toString();
			return this;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAASCIIstring", e);
		}
	}

	@Override
	public HLAASCIIstring decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public HLAASCIIstring setValue(String newValue) {
		value = newValue == null ? "" : newValue;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof ASCIIStringImpl))
			return false;
		return value.equals(((ASCIIStringImpl) obj).value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public String toString() {
		return "HLAASCIIstring<" + value + ">";
	}

}
