package se.zalvivex.encoders1516e;

import hla.rti1516e.encoding.ByteWrapper;
import hla.rti1516e.encoding.DecoderException;
import hla.rti1516e.encoding.EncoderException;
import hla.rti1516e.encoding.HLAoctetPairLE;

/**
 * HLAoctetPairLE: 2 octet(s) on a 2-octet boundary.
 */
class OctetPairLECodec extends AbstractDataElement implements HLAoctetPairLE {
    private short value;

    OctetPairLECodec() {
        this((short) 0);
    }

    OctetPairLECodec(short initialValue) {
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
            throw new EncoderException("Failed to encode HLAoctetPairLE", e);
        }
    }

    @Override
    public void decode(ByteWrapper wrapper) throws DecoderException {
        try {
            wrapper.align(getOctetBoundary());
            value = (short) Bytes.readLE(wrapper, 2);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new DecoderException("Failed to decode HLAoctetPairLE", e);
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
        return obj instanceof OctetPairLECodec && ((OctetPairLECodec) obj).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return "HLAoctetPairLE<" + value + ">";
    }
}
