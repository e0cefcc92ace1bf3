package se.zalvivex.encoders1516e;

import hla.rti1516e.encoding.ByteWrapper;
import hla.rti1516e.encoding.DecoderException;
import hla.rti1516e.encoding.EncoderException;
import hla.rti1516e.encoding.HLAboolean;

/**
 * HLAboolean: an enumeration on HLAinteger32BE, HLAfalse = 0 and HLAtrue = 1.
 */
class BooleanCodec extends AbstractDataElement implements HLAboolean {
    private boolean value;

    BooleanCodec() {
        this(false);
    }

    BooleanCodec(boolean initialValue) {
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
            wrapper.putInt(value ? 1 : 0);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EncoderException("Failed to encode HLAboolean", e);
        }
    }

    @Override
    public void decode(ByteWrapper wrapper) throws DecoderException {
        int encoded;
        try {
            wrapper.align(getOctetBoundary());
            encoded = wrapper.getInt();
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new DecoderException("Failed to decode HLAboolean", e);
        }
        if (encoded != 0 && encoded != 1) {
            throw new DecoderException("Invalid HLAboolean value: " + encoded);
        }
        value = encoded == 1;
    }

    @Override
    public boolean getValue() {
        return value;
    }

    @Override
    public void setValue(boolean newValue) {
        value = newValue;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BooleanCodec && ((BooleanCodec) obj).value == value;
    }

    @Override
    public int hashCode() {
        return value ? 1 : 0;
    }

    @Override
    public String toString() {
        return "HLAboolean<" + value + ">";
    }
}
