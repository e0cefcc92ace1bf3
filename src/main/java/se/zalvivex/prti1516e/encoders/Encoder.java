package se.zalvivex.prti1516e.encoders;

/**
 * Base of the encoders: an element that knows its alignment and size and writes itself into a
 * {@link ByteWrapper}. Each encoder aligns itself before writing.
 */
public abstract class Encoder {
    /** Octet boundary the encoded element starts on. */
    public abstract int alignment();

    /** Writes the element at the wrapper's position (after aligning) and moves past it. */
    public abstract void encode(ByteWrapper bytes);

    /** Size of the encoded element when it starts on its alignment boundary. */
    public abstract int encodedSize();

    /** Encodes the element alone into a new array of {@link #encodedSize()} bytes. */
    public byte[] toByteArray() {
        ByteWrapper bytes = new ByteWrapper(encodedSize());
        encode(bytes);
        return bytes.array();
    }

    public byte[] toBytes() {
        return toByteArray();
    }

    /** Size of a padding that moves offset up to a multiple of alignment. */
    static int padding(int offset, int alignment) {
        int misalignment = offset % alignment;
        return misalignment == 0 ? 0 : alignment - misalignment;
    }
}
