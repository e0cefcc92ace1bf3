package se.zalvivex.encoders1516e;

import hla.rti1516e.encoding.ByteWrapper;
import hla.rti1516e.encoding.DecoderException;
import hla.rti1516e.encoding.EncoderException;
import hla.rti1516e.encoding.HLAinteger32BE;

/**
 * HLAinteger32BE: 4 octet(s) on a 4-octet boundary.
 */
class Integer32BECodec extends AbstractDataElement implements HLAinteger32BE {
    private int value;

    Integer32BECodec() {
        this(0);
    }

    Integer32BECodec(int initialValue) {
        value = initialValue;
    }

    @Override
    public int getOctetBoundary() {
        return 4;
    }

    @Override
    public int getEncodedLength() {
        return 4;
    }

    @Override
    public void encode(ByteWrapper wrapper) throws EncoderException {
        try {
            wrapper.align(getOctetBoundary());
            Bytes.writeBE(wrapper, value, 4);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EncoderException("Failed to encode HLAinteger32BE", e);
        }
    }

    @Override
    public void decode(ByteWrapper wrapper) throws DecoderException {
        try {
            wrapper.align(getOctetBoundary());
            value = (int) Bytes.readBE(wrapper, 4);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new DecoderException("Failed to decode HLAinteger32BE", e);
        }
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public void setValue(int newValue) {
        value = newValue;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Integer32BECodec && ((Integer32BECodec) obj).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return "HLAinteger32BE<" + value + ">";
    }
}
