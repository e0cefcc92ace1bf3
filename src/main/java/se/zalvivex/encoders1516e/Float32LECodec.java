package se.zalvivex.encoders1516e;

import hla.rti1516e.encoding.ByteWrapper;
import hla.rti1516e.encoding.DecoderException;
import hla.rti1516e.encoding.EncoderException;
import hla.rti1516e.encoding.HLAfloat32LE;

/**
 * HLAfloat32LE: 4 octet(s) on a 4-octet boundary.
 */
class Float32LECodec extends AbstractDataElement implements HLAfloat32LE {
    private float value;

    Float32LECodec() {
        this(0.0f);
    }

    Float32LECodec(float initialValue) {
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
            Bytes.writeLE(wrapper, Float.floatToIntBits(value), 4);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EncoderException("Failed to encode HLAfloat32LE", e);
        }
    }

    @Override
    public void decode(ByteWrapper wrapper) throws DecoderException {
        try {
            wrapper.align(getOctetBoundary());
            value = Float.intBitsToFloat((int) Bytes.readLE(wrapper, 4));
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new DecoderException("Failed to decode HLAfloat32LE", e);
        }
    }

    @Override
    public float getValue() {
        return value;
    }

    @Override
    public void setValue(float newValue) {
        value = newValue;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Float32LECodec && Float.compare(((Float32LECodec) obj).value, value) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public String toString() {
        return "HLAfloat32LE<" + value + ">";
    }
}
