package se.zalvivex.prti1516e.encoders;

/**
 * Encodes a string as an HLAunicodeString: the number of characters as a 4-byte int, then each
 * UTF-16 character as two big-endian bytes.
 */
public class LabelEncoder extends Encoder {
    private String _label;

    public LabelEncoder() {
        this("");
    }

    public LabelEncoder(String label) {
        _label = label;
    }

    @Override
    public int alignment() {
        return 4;
    }

    @Override
    public void encode(ByteWrapper bytes) {
        bytes.align(alignment());
        bytes.putInt(_label.length());
        for (int i = 0; i < _label.length(); i++) {
            char c = _label.charAt(i);
            bytes.put(c >> 8);
            bytes.put(c);
        }
    }

    /** Reads an encoded label at the wrapper's position; {@link #toString()} then returns it. */
    public void decode(ByteWrapper bytes) {
        bytes.align(alignment());
        int length = bytes.getInt();
        if (length < 0 || length > bytes.remaining() / 2) {
            throw new ArrayIndexOutOfBoundsException("Invalid string length: " + length);
        }
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            int high = bytes.get();
            int low = bytes.get();
            chars[i] = (char) ((high << 8) | low);
        }
        _label = new String(chars);
    }

    @Override
    public int encodedSize() {
        return 4 + 2 * _label.length();
    }

    @Override
    public String toString() {
        return _label;
    }
}
