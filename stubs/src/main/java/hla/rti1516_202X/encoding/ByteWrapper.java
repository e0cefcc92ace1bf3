// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.ByteWrapper; written from this code's callers.
package hla.rti1516_202X.encoding;

/**
 * A read/write position over a window of a byte array. Multi-byte values are big-endian. Reading or
 * writing past the end of the window throws ArrayIndexOutOfBoundsException.
 */
public class ByteWrapper {

    private byte[] buffer;
    private int start;
    private int end;
    private int pos;

    /** A wrapper over a new zero-filled array of the given length. */
    public ByteWrapper(int length) {
        this(new byte[length]);
    }

    /** A wrapper over the whole array. */
    public ByteWrapper(byte[] buffer) {
        this(buffer, 0);
    }

    /** A wrapper over the array from offset to its end. */
    public ByteWrapper(byte[] buffer, int offset) {
        reassign(buffer, offset, buffer.length - offset);
    }

    /** Points this wrapper at length bytes of buffer starting at offset, positioned at offset. */
    public void reassign(byte[] buffer, int offset, int length) {
        if (offset < 0 || length < 0 || offset + length > buffer.length) {
            throw new ArrayIndexOutOfBoundsException(
                "Window " + offset + "+" + length + " outside array of " + buffer.length);
        }
        this.buffer = buffer;
        this.start = offset;
        this.end = offset + length;
        this.pos = offset;
    }

    /** The backing array (the whole array, not only the window). */
    public byte[] array() {
        return buffer;
    }

    /** Moves the position forward to the next multiple of alignment, counted from the window start. */
    public void align(int alignment) {
        if (alignment <= 1) {
            return;
        }
        int relative = pos - start;
        int padding = (alignment - relative % alignment) % alignment;
        need(padding);
        pos += padding;
    }

    /** Writes the low eight bits of value. */
    public void put(int value) {
        need(1);
        buffer[pos++] = (byte) value;
    }

    /** Reads one byte as an unsigned value 0..255. */
    public int get() {
        need(1);
        return buffer[pos++] & 0xFF;
    }

    public void putInt(int value) {
        need(4);
        buffer[pos++] = (byte) (value >>> 24);
        buffer[pos++] = (byte) (value >>> 16);
        buffer[pos++] = (byte) (value >>> 8);
        buffer[pos++] = (byte) value;
    }

    public int getInt() {
        need(4);
        int value = (buffer[pos] & 0xFF) << 24
            | (buffer[pos + 1] & 0xFF) << 16
            | (buffer[pos + 2] & 0xFF) << 8
            | (buffer[pos + 3] & 0xFF);
        pos += 4;
        return value;
    }

    private void need(int count) {
        if (pos + count > end) {
            throw new ArrayIndexOutOfBoundsException(
                "Need " + count + " byte(s) at " + pos + ", window ends at " + end);
        }
    }

    @Override
    public String toString() {
        return "ByteWrapper[start=" + start + ", pos=" + pos + ", end=" + end + "]";
    }
}
