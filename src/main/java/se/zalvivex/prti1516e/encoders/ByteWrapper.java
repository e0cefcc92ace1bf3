package se.zalvivex.prti1516e.encoders;

/**
 * A position over a byte array for reading and writing big-endian encoded data. Alignment is
 * counted from the offset the wrapper was created at.
 */
public class ByteWrapper {
    private final byte[] _buffer;
    private final int _offset;
    private int _pos;

    public ByteWrapper(int length) {
        this(new byte[length], 0);
    }

    public ByteWrapper(byte[] buffer) {
        this(buffer, 0);
    }

    public ByteWrapper(byte[] buffer, int offset) {
        _buffer = buffer;
        _offset = offset;
        _pos = offset;
    }

    private void verify(int length) {
        if (_pos + length > _buffer.length) {
            throw new ArrayIndexOutOfBoundsException(
                    "Need " + length + " bytes at position " + _pos + ", buffer length is " + _buffer.length);
        }
    }

    public int getInt() {
        verify(4);
        int value = ((_buffer[_pos] & 0xff) << 24)
                | ((_buffer[_pos + 1] & 0xff) << 16)
                | ((_buffer[_pos + 2] & 0xff) << 8)
                | (_buffer[_pos + 3] & 0xff);
        _pos += 4;
        return value;
    }

    public void putInt(int value) {
        verify(4);
        _buffer[_pos++] = (byte) (value >>> 24);
        _buffer[_pos++] = (byte) (value >>> 16);
        _buffer[_pos++] = (byte) (value >>> 8);
        _buffer[_pos++] = (byte) value;
    }

    public int get() {
        verify(1);
        return _buffer[_pos++] & 0xff;
    }

    public void put(int b) {
        verify(1);
        _buffer[_pos++] = (byte) b;
    }

    public void get(byte[] dest) {
        verify(dest.length);
        System.arraycopy(_buffer, _pos, dest, 0, dest.length);
        _pos += dest.length;
    }

    public void put(byte[] src) {
        verify(src.length);
        System.arraycopy(src, 0, _buffer, _pos, src.length);
        _pos += src.length;
    }

    /** Writes length bytes of src starting at src[offset]. */
    public void put(byte[] src, int offset, int length) {
        verify(length);
        System.arraycopy(src, offset, _buffer, _pos, length);
        _pos += length;
    }

    /** Moves the position forward to the next multiple of alignment (counted from the start offset). */
    public void align(int alignment) {
        int misalignment = (_pos - _offset) % alignment;
        if (misalignment != 0) {
            advance(alignment - misalignment);
        }
    }

    public void advance(int n) {
        verify(n);
        _pos += n;
    }

    public byte[] array() {
        return _buffer;
    }

    public int getPos() {
        return _pos;
    }

    public int remaining() {
        return _buffer.length - _pos;
    }
}
