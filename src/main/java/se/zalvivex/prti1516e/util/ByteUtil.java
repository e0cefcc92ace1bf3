package se.zalvivex.prti1516e.util;

/**
 * Reads big-endian numbers from a byte array.
 */
public class ByteUtil {

    private ByteUtil() {
    }

    /** The byte at offset as an unsigned value 0..255. */
    public static int getByte(byte[] bytes, int offset) {
        return bytes[offset] & 0xff;
    }

    public static int readUnsignedByte(byte[] bytes, int offset) {
        return getByte(bytes, offset);
    }

    public static short getShort(byte[] bytes, int offset) {
        return (short) (((bytes[offset] & 0xff) << 8) | (bytes[offset + 1] & 0xff));
    }

    public static short readShort(byte[] bytes, int offset) {
        return getShort(bytes, offset);
    }

    public static int getInt(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xff) << 24) | ((bytes[offset + 1] & 0xff) << 16)
                | ((bytes[offset + 2] & 0xff) << 8) | (bytes[offset + 3] & 0xff);
    }

    public static int readInt(byte[] bytes, int offset) {
        return getInt(bytes, offset);
    }
}
