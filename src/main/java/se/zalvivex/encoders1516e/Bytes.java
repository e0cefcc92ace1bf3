package se.zalvivex.encoders1516e;

import hla.rti1516e.encoding.ByteWrapper;

/**
 * Reads and writes integers of 1 to 8 octets in either byte order at a wrapper's position.
 */
final class Bytes {
    private Bytes() {
    }

    static void writeBE(ByteWrapper wrapper, long value, int size) {
        for (int shift = 8 * (size - 1); shift >= 0; shift -= 8) {
            wrapper.put((int) (value >>> shift) & 0xff);
        }
    }

    static void writeLE(ByteWrapper wrapper, long value, int size) {
        for (int i = 0; i < size; i++) {
            wrapper.put((int) (value >>> (8 * i)) & 0xff);
        }
    }

    /** The value with its sign extended from size octets. */
    static long readBE(ByteWrapper wrapper, int size) {
        long value = 0;
        for (int i = 0; i < size; i++) {
            value = (value << 8) | (wrapper.get() & 0xff);
        }
        return signExtend(value, size);
    }

    static long readLE(ByteWrapper wrapper, int size) {
        long value = 0;
        for (int i = 0; i < size; i++) {
            value |= ((long) (wrapper.get() & 0xff)) << (8 * i);
        }
        return signExtend(value, size);
    }

    private static long signExtend(long value, int size) {
        int unused = 64 - 8 * size;
        return (value << unused) >> unused;
    }
}
