// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.encoding.ByteWrapper (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e.encoding;

/**
 * A window onto a byte array with a read/write position. Integers are big-endian.
 */
public class ByteWrapper {
    private byte[] buffer;
    private int offset;
    private int length;
    private int pos;

    public ByteWrapper() {
        this(new byte[0]);
    }

    public ByteWrapper(int length) {
        this(new byte[length]);
    }

    public ByteWrapper(byte[] buffer) {
        this(buffer, 0, buffer.length);
    }

    public ByteWrapper(byte[] buffer, int offset) {
        this(buffer, offset, buffer.length - offset);
    }

    private ByteWrapper(byte[] buffer, int offset, int length) {
        reassign(buffer, offset, length);
    }

    /** Points this wrapper at another window and rewinds it. */
    public void reassign(byte[] buffer, int offset, int length) {
        if (offset < 0 || length < 0 || offset + length > buffer.length) {
            throw new ArrayIndexOutOfBoundsException("Window " + offset + "+" + length + " outside " + buffer.length + " bytes");
        }
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
        this.pos = 0;
    }

    private int index(int count) {
        if (pos + count > length) {
            throw new ArrayIndexOutOfBoundsException("Need " + count + " bytes at " + pos + ", window has " + length);
        }
        int at = offset + pos;
        pos += count;
        return at;
    }

    public int getInt() {
        int at = index(4);
        return (buffer[at] & 0xff) << 24 | (buffer[at + 1] & 0xff) << 16 | (buffer[at + 2] & 0xff) << 8 | buffer[at + 3] & 0xff;
    }

    public void putInt(int value) {
        int at = index(4);
        buffer[at] = (byte) (value >>> 24);
        buffer[at + 1] = (byte) (value >>> 16);
        buffer[at + 2] = (byte) (value >>> 8);
        buffer[at + 3] = (byte) value;
    }

    /** The next byte, 0 to 255. */
    public int get() {
        return buffer[index(1)] & 0xff;
    }

    /** Writes the low 8 bits of b. */
    public void put(int b) {
        buffer[index(1)] = (byte) b;
    }

    public void get(byte[] dest) {
        System.arraycopy(buffer, index(dest.length), dest, 0, dest.length);
    }

    public void put(byte[] src) {
        System.arraycopy(src, 0, buffer, index(src.length), src.length);
    }

    /** Skips to the next position that is a multiple of boundary (counted from the window start). */
    public void align(int boundary) {
        int misalignment = pos % boundary;
        if (misalignment != 0) {
            advance(boundary - misalignment);
        }
    }

    /** Bytes left between the position and the end of the window. */
    public int remaining() {
        return length - pos;
    }

    /** Skips count bytes. */
    public void advance(int count) {
        index(count);
    }

    /** The whole underlying array. */
    public byte[] array() {
        return buffer;
    }
}
