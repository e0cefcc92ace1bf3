package se.zalvivex.encoders1516e;

import hla.rti1516e.encoding.ByteWrapper;
import hla.rti1516e.encoding.DecoderException;
import hla.rti1516e.encoding.EncoderException;
import hla.rti1516e.encoding.HLAASCIIstring;

import java.nio.charset.StandardCharsets;

/**
 * HLAASCIIstring: a variable array of HLAASCIIchar, so the character count as an HLAinteger32BE
 * followed by one octet per character, on a 4-octet boundary. Characters outside ASCII are
 * written as '?'.
 */
class ASCIIstringCodec extends AbstractDataElement implements HLAASCIIstring {
    private String value;

    ASCIIstringCodec() {
        this("");
    }

    ASCIIstringCodec(String initialValue) {
        value = initialValue;
    }

    @Override
    public int getOctetBoundary() {
        return 4;
    }

    @Override
    public int getEncodedLength() {
        return 4 + value.getBytes(StandardCharsets.US_ASCII).length;
    }

    @Override
    public void encode(ByteWrapper wrapper) throws EncoderException {
        try {
            wrapper.align(getOctetBoundary());
            byte[] chars = value.getBytes(StandardCharsets.US_ASCII);
            wrapper.putInt(chars.length);
            wrapper.put(chars);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EncoderException("Failed to encode HLAASCIIstring", e);
        }
    }

    @Override
    public void decode(ByteWrapper wrapper) throws DecoderException {
        try {
            wrapper.align(getOctetBoundary());
            int length = wrapper.getInt();
            if (length < 0 || length > wrapper.remaining()) {
                throw new DecoderException("Invalid HLAASCIIstring length: " + length);
            }
            byte[] chars = new byte[length];
            wrapper.get(chars);
            value = new String(chars, StandardCharsets.US_ASCII);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new DecoderException("Failed to decode HLAASCIIstring", e);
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
        return obj instanceof ASCIIstringCodec && ((ASCIIstringCodec) obj).value.equals(value);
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
