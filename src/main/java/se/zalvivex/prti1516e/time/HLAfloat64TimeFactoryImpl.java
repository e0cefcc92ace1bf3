// The HLAfloat64Time logical time of the RTI (IEEE 1516-2010 standard time type).
// LogicalTimeFactoryFactory finds the factory through META-INF/services/hla.rti1516e.LogicalTimeFactory.
package se.zalvivex.prti1516e.time;

import hla.rti1516e.time.HLAfloat64Time;
import hla.rti1516e.time.HLAfloat64Interval;
import hla.rti1516e.time.HLAfloat64TimeFactory;
import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;

/**
 * Makes and decodes float64 times and intervals; registered under the name HLAfloat64Time.
 */
public class HLAfloat64TimeFactoryImpl implements HLAfloat64TimeFactory {
    private static final long serialVersionUID = 1L;

    static final double INITIAL = 0.0;
    static final double FINAL = Double.MAX_VALUE;
    static final double EPSILON = Double.MIN_VALUE;

    @Override
    public HLAfloat64Time makeTime(double value) {
        return new HLAfloat64TimeImpl(value);
    }

    @Override
    public HLAfloat64Interval makeInterval(double value) {
        return new HLAfloat64IntervalImpl(value);
    }

    @Override
    public HLAfloat64Time decodeTime(byte[] buffer, int offset) throws CouldNotDecode {
        return new HLAfloat64TimeImpl(Double.longBitsToDouble(decode(buffer, offset)));
    }

    @Override
    public HLAfloat64Interval decodeInterval(byte[] buffer, int offset) throws CouldNotDecode {
        return new HLAfloat64IntervalImpl(Double.longBitsToDouble(decode(buffer, offset)));
    }

    @Override
    public HLAfloat64Time makeInitial() {
        return new HLAfloat64TimeImpl(INITIAL);
    }

    @Override
    public HLAfloat64Time makeFinal() {
        return new HLAfloat64TimeImpl(FINAL);
    }

    @Override
    public HLAfloat64Interval makeZero() {
        return new HLAfloat64IntervalImpl(0.0);
    }

    @Override
    public HLAfloat64Interval makeEpsilon() {
        return new HLAfloat64IntervalImpl(EPSILON);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /** A time in [initial, final], else IllegalTimeArithmetic. */
    static HLAfloat64Time time(double value, String operation) throws IllegalTimeArithmetic {
        if (Double.isNaN(value) || value < INITIAL || value > FINAL) {
            throw new IllegalTimeArithmetic("HLAfloat64Time " + operation + " gives " + value + ", outside [" + INITIAL + ", " + FINAL + "]");
        }
        return new HLAfloat64TimeImpl(value);
    }

    /** A non-negative finite interval, else IllegalTimeArithmetic. */
    static HLAfloat64Interval interval(double value, String operation) throws IllegalTimeArithmetic {
        if (Double.isNaN(value) || value < 0.0 || Double.isInfinite(value)) {
            throw new IllegalTimeArithmetic("HLAfloat64Interval " + operation + " gives " + value);
        }
        return new HLAfloat64IntervalImpl(value);
    }

    /** The eight big-endian bytes of bits at offset; the HLA 1.3 float64 time uses the same encoding. */
    public static void encode(long bits, byte[] buffer, int offset) throws CouldNotEncode {
        if (offset < 0 || buffer.length - offset < 8) {
            throw new CouldNotEncode("Need 8 bytes at offset " + offset + " of a " + buffer.length + "-byte buffer");
        }
        for (int i = 0; i < 8; i++) {
            buffer[offset + i] = (byte) (bits >>> (56 - 8 * i));
        }
    }

    public static long decode(byte[] buffer, int offset) throws CouldNotDecode {
        if (buffer == null || offset < 0 || buffer.length - offset < 8) {
            throw new CouldNotDecode("Need 8 bytes at offset " + offset);
        }
        long bits = 0;
        for (int i = 0; i < 8; i++) {
            bits = bits << 8 | (buffer[offset + i] & 0xff);
        }
        return bits;
    }
}
