package se.zalvivex.encoders1516e;

import hla.rti1516e.encoding.ByteWrapper;
import hla.rti1516e.encoding.DecoderException;
import hla.rti1516e.encoding.EncoderException;
import hla.rti1516e.encoding.HLAinteger32LE;

/**
 * HLAinteger32LE: 4 octet(s) on a 4-octet boundary.
 */
class Integer32LECodec extends AbstractDataElement implements HLAinteger32LE {
    private int value;

    Integer32LECodec() {
        this(0);
    }

    Integer32LECodec(int initialValue) {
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
            Bytes.writeLE(wrapper, value, 4);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EncoderException("Failed to encode HLAinteger32LE", e);
        }
    }

    @Override
    public void decode(ByteWrapper wrapper) throws DecoderException {
        try {
            wrapper.align(getOctetBoundary());
            value = (int) Bytes.readLE(wrapper, 4);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new DecoderException("Failed to decode HLAinteger32LE", e);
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
        return obj instanceof Integer32LECodec && ((Integer32LECodec) obj).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return "HLAinteger32LE<" + value + ">";
    }
}
