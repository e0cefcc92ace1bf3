package se.zalvivex.encoders1516e;

import hla.rti1516e.encoding.ByteWrapper;
import hla.rti1516e.encoding.DecoderException;
import hla.rti1516e.encoding.EncoderException;
import hla.rti1516e.encoding.HLAinteger64LE;

/**
 * HLAinteger64LE: 8 octet(s) on a 8-octet boundary.
 */
class Integer64LECodec extends AbstractDataElement implements HLAinteger64LE {
    private long value;

    Integer64LECodec() {
        this(0L);
    }

    Integer64LECodec(long initialValue) {
        value = initialValue;
    }

    @Override
    public int getOctetBoundary() {
        return 8;
    }

    @Override
    public int getEncodedLength() {
        return 8;
    }

    @Override
    public void encode(ByteWrapper wrapper) throws EncoderException {
        try {
            wrapper.align(getOctetBoundary());
            Bytes.writeLE(wrapper, value, 8);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EncoderException("Failed to encode HLAinteger64LE", e);
        }
    }

    @Override
    public void decode(ByteWrapper wrapper) throws DecoderException {
        try {
            wrapper.align(getOctetBoundary());
            value = Bytes.readLE(wrapper, 8);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new DecoderException("Failed to decode HLAinteger64LE", e);
        }
    }

    @Override
    public long getValue() {
        return value;
    }

    @Override
    public void setValue(long newValue) {
        value = newValue;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Integer64LECodec && ((Integer64LECodec) obj).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return "HLAinteger64LE<" + value + ">";
    }
}
