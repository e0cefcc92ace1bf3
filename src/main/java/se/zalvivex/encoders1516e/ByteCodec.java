package se.zalvivex.encoders1516e;

import hla.rti1516e.encoding.ByteWrapper;
import hla.rti1516e.encoding.DecoderException;
import hla.rti1516e.encoding.EncoderException;
import hla.rti1516e.encoding.HLAbyte;

/**
 * HLAbyte: 1 octet(s) on a 1-octet boundary.
 */
class ByteCodec extends AbstractDataElement implements HLAbyte {
    private byte value;

    ByteCodec() {
        this((byte) 0);
    }

    ByteCodec(byte initialValue) {
        value = initialValue;
    }

    @Override
    public int getOctetBoundary() {
        return 1;
    }

    @Override
    public int getEncodedLength() {
        return 1;
    }

    @Override
    public void encode(ByteWrapper wrapper) throws EncoderException {
        try {
            wrapper.align(getOctetBoundary());
            wrapper.put(value);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EncoderException("Failed to encode HLAbyte", e);
        }
    }

    @Override
    public void decode(ByteWrapper wrapper) throws DecoderException {
        try {
            wrapper.align(getOctetBoundary());
            value = (byte) wrapper.get();
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new DecoderException("Failed to decode HLAbyte", e);
        }
    }

    @Override
    public byte getValue() {
        return value;
    }

    @Override
    public void setValue(byte newValue) {
        value = newValue;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ByteCodec && ((ByteCodec) obj).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return "HLAbyte<" + value + ">";
    }
}
