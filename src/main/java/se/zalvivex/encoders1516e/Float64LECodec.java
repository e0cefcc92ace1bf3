package se.zalvivex.encoders1516e;

import hla.rti1516e.encoding.ByteWrapper;
import hla.rti1516e.encoding.DecoderException;
import hla.rti1516e.encoding.EncoderException;
import hla.rti1516e.encoding.HLAfloat64LE;

/**
 * HLAfloat64LE: 8 octet(s) on a 8-octet boundary.
 */
class Float64LECodec extends AbstractDataElement implements HLAfloat64LE {
    private double value;

    Float64LECodec() {
        this(0.0);
    }

    Float64LECodec(double initialValue) {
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
            Bytes.writeLE(wrapper, Double.doubleToLongBits(value), 8);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EncoderException("Failed to encode HLAfloat64LE", e);
        }
    }

    @Override
    public void decode(ByteWrapper wrapper) throws DecoderException {
        try {
            wrapper.align(getOctetBoundary());
            value = Double.longBitsToDouble(Bytes.readLE(wrapper, 8));
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new DecoderException("Failed to decode HLAfloat64LE", e);
        }
    }

    @Override
    public double getValue() {
        return value;
    }

    @Override
    public void setValue(double newValue) {
        value = newValue;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Float64LECodec && Double.compare(((Float64LECodec) obj).value, value) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value);
    }

    @Override
    public String toString() {
        return "HLAfloat64LE<" + value + ">";
    }
}
