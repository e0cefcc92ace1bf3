package se.zalvivex.encoders1516e;

import hla.rti1516e.encoding.ByteWrapper;
import hla.rti1516e.encoding.DecoderException;
import hla.rti1516e.encoding.EncoderException;
import hla.rti1516e.encoding.HLAunicodeString;

/**
 * HLAunicodeString: a variable array of HLAunicodeChar, so the count of UTF-16 code units as an
 * HLAinteger32BE followed by each code unit as two big-endian octets, on a 4-octet boundary.
 */
class UnicodeStringCodec extends AbstractDataElement implements HLAunicodeString {
    private String value;

    UnicodeStringCodec() {
        this("");
    }

    UnicodeStringCodec(String initialValue) {
        value = initialValue;
    }

    @Override
    public int getOctetBoundary() {
        return 4;
    }

    @Override
    public int getEncodedLength() {
        return 4 + 2 * value.length();
    }

    @Override
    public void encode(ByteWrapper wrapper) throws EncoderException {
        try {
            wrapper.align(getOctetBoundary());
            wrapper.putInt(value.length());
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                wrapper.put(c >> 8);
                wrapper.put(c);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EncoderException("Failed to encode HLAunicodeString", e);
        }
    }

    @Override
    public void decode(ByteWrapper wrapper) throws DecoderException {
        try {
            wrapper.align(getOctetBoundary());
            int length = wrapper.getInt();
            if (length < 0 || length > wrapper.remaining() / 2) {
                throw new DecoderException("Invalid HLAunicodeString length: " + length);
            }
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                int high = wrapper.get() & 0xff;
                int low = wrapper.get() & 0xff;
                chars[i] = (char) ((high << 8) | low);
            }
            value = new String(chars);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new DecoderException("Failed to decode HLAunicodeString", e);
        }
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String newValue) {
        value = newValue;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof UnicodeStringCodec && ((UnicodeStringCodec) obj).value.equals(value);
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
