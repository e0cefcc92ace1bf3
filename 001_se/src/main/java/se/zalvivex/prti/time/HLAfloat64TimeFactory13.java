package se.zalvivex.prti.time;

import hla.rti.CouldNotDecode;
import hla.rti.LogicalTime;
import hla.rti.LogicalTimeFactory;

/**
 * Makes and decodes HLAfloat64Time13 times; StaticTimeMapper names it for the 1516e HLAfloat64Time.
 * The initial time is 0.0.
 */
public class HLAfloat64TimeFactory13 implements LogicalTimeFactory {

    public LogicalTime makeInitial() {
        return new HLAfloat64Time13(0.0);
    }

    public LogicalTime decode(byte[] buffer, int offset) throws CouldNotDecode {
        return new HLAfloat64Time13(decodeDouble(buffer, offset));
    }

    /** Writes the double's bits big-endian into eight bytes at offset. */
    static void encode(double value, byte[] buffer, int offset) {
        long bits = Double.doubleToLongBits(value);
        for (int i = 0; i < 8; i++) {
            buffer[offset + i] = (byte) (bits >>> (56 - 8 * i));
        }
    }

    static double decodeDouble(byte[] buffer, int offset) throws CouldNotDecode {
        if (buffer == null || offset < 0 || buffer.length - offset < 8) {
            throw new CouldNotDecode("Need 8 bytes at offset " + offset);
        }
        long bits = 0;
        for (int i = 0; i < 8; i++) {
            bits = bits << 8 | (buffer[offset + i] & 0xff);
        }
        return Double.longBitsToDouble(bits);
    }
}
