package se.zalvivex.encoders1516e;

import hla.rti1516e.encoding.ByteWrapper;
import hla.rti1516e.encoding.DecoderException;
import hla.rti1516e.encoding.EncoderException;
import hla.rti1516e.encoding.HLAinteger16LE;

/**
 * HLAinteger16LE: 2 octet(s) on a 2-octet boundary.
 */
class Integer16LECodec extends AbstractDataElement implements HLAinteger16LE {
    private short value;

    Integer16LECodec() {
        this((short) 0);
    }

    Integer16LECodec(short initialValue) {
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
            Bytes.writeLE(wrapper, value, 2);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EncoderException("Failed to encode HLAinteger16LE", e);
        }
    }

    @Override
    public void decode(ByteWrapper wrapper) throws DecoderException {
        try {
            wrapper.align(getOctetBoundary());
            value = (short) Bytes.readLE(wrapper, 2);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new DecoderException("Failed to decode HLAinteger16LE", e);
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
        return obj instanceof Integer16LECodec && ((Integer16LECodec) obj).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return "HLAinteger16LE<" + value + ">";
    }
}
