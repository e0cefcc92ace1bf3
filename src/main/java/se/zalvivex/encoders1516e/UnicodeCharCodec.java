package se.zalvivex.encoders1516e;

import hla.rti1516e.encoding.ByteWrapper;
import hla.rti1516e.encoding.DecoderException;
import hla.rti1516e.encoding.EncoderException;
import hla.rti1516e.encoding.HLAunicodeChar;

/**
 * HLAunicodeChar: 2 octet(s) on a 2-octet boundary.
 */
class UnicodeCharCodec extends AbstractDataElement implements HLAunicodeChar {
    private short value;

    UnicodeCharCodec() {
        this((short) 0);
    }

    UnicodeCharCodec(short initialValue) {
        value = initialValue;
    }

    @Override
    public int getOctetBoundary() {
        return 2;
    }

    @Override
    public int getEncodedLength() {
        return 2;
    }

    @Override
    public void encode(ByteWrapper wrapper) throws EncoderException {
        try {
            wrapper.align(getOctetBoundary());
            Bytes.writeBE(wrapper, value, 2);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EncoderException("Failed to encode HLAunicodeChar", e);
        }
    }

    @Override
    public void decode(ByteWrapper wrapper) throws DecoderException {
        try {
            wrapper.align(getOctetBoundary());
            value = (short) Bytes.readBE(wrapper, 2);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new DecoderException("Failed to decode HLAunicodeChar", e);
        }
    }

    @Override
    public short getValue() {
        return value;
    }

    @Override
    public void setValue(short newValue) {
        value = newValue;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof UnicodeCharCodec && ((UnicodeCharCodec) obj).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return "HLAunicodeChar<" + value + ">";
    }
}
