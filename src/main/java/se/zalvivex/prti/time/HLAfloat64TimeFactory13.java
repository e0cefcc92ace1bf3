package se.zalvivex.prti.time;

import hla.rti.CouldNotDecode;
import hla.rti.LogicalTime;
import hla.rti.LogicalTimeFactory;

import se.zalvivex.prti1516e.time.HLAfloat64TimeFactoryImpl;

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

    /** The 1516e HLAfloat64Time encoding: the double's bits big-endian in eight bytes at offset. */
    static void encode(double value, byte[] buffer, int offset) {
        try {
            HLAfloat64TimeFactoryImpl.encode(Double.doubleToLongBits(value), buffer, offset);
        } catch (hla.rti1516e.exceptions.CouldNotEncode e) {
            throw new ArrayIndexOutOfBoundsException(e.getMessage());
        }
    }

    static double decodeDouble(byte[] buffer, int offset) throws CouldNotDecode {
        try {
            return Double.longBitsToDouble(HLAfloat64TimeFactoryImpl.decode(buffer, offset));
        } catch (hla.rti1516e.exceptions.CouldNotDecode e) {
            throw new CouldNotDecode(e.getMessage());
        }
    }
}
