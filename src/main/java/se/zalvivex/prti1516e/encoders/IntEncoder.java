package se.zalvivex.prti1516e.encoders;

/**
 * Encodes one int as an HLAinteger32BE: four bytes, big-endian, on a 4-byte boundary.
 */
public class IntEncoder extends Encoder {
    private final int _value;

    public IntEncoder(int value) {
        _value = value;
    }

    @Override
    public int alignment() {
        return 4;
    }

    @Override
    public void encode(ByteWrapper bytes) {
        bytes.align(alignment());
        bytes.putInt(_value);
    }

    @Override
    public int encodedSize() {
        return 4;
    }
}
