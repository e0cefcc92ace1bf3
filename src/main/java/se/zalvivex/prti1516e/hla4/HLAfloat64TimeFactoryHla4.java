package se.zalvivex.prti1516e.hla4;

import hla.rti1516_202X.LogicalTimeFactory;
import hla.rti1516_202X.exceptions.CouldNotDecode;
import hla.rti1516_202X.exceptions.CouldNotEncode;
import hla.rti1516_202X.exceptions.IllegalTimeArithmetic;
import hla.rti1516_202X.time.HLAfloat64Interval;
import hla.rti1516_202X.time.HLAfloat64Time;

/**
 * The HLA 4 factory of HLAfloat64Time, found by name through hla.rti1516_202X.LogicalTimeFactoryFactory
 * (META-INF/services/hla.rti1516_202X.LogicalTimeFactory). EvolvedHla4ConverterImpl decodes the 1516e
 * times and intervals with it: both encode the value as an 8-octet big-endian IEEE double.
 */
public class HLAfloat64TimeFactoryHla4 implements LogicalTimeFactory<HLAfloat64Time, HLAfloat64Interval> {
    private static final long serialVersionUID = 1L;

    static final String NAME = "HLAfloat64Time";
    static final double INITIAL = 0.0;
    static final double FINAL = Double.MAX_VALUE;
    static final double EPSILON = Double.MIN_VALUE;

    @Override
    public HLAfloat64Time decodeTime(byte[] buffer, int offset) throws CouldNotDecode {
        return new HLAfloat64TimeHla4(Double.longBitsToDouble(decode(buffer, offset)));
    }

    @Override
    public HLAfloat64Interval decodeInterval(byte[] buffer, int offset) throws CouldNotDecode {
        return new HLAfloat64IntervalHla4(Double.longBitsToDouble(decode(buffer, offset)));
    }

    @Override
    public String getName() {
        return NAME;
    }

    static HLAfloat64Time time(double value, String operation) throws IllegalTimeArithmetic {
        if (Double.isNaN(value) || value < INITIAL || value > FINAL) {
            throw new IllegalTimeArithmetic("HLAfloat64Time " + operation + " gives " + value + ", outside [" + INITIAL + ", " + FINAL + "]");
        }
        return new HLAfloat64TimeHla4(value);
    }

    static HLAfloat64Interval interval(double value, String operation) throws IllegalTimeArithmetic {
        if (Double.isNaN(value) || value < 0.0 || Double.isInfinite(value)) {
            throw new IllegalTimeArithmetic("HLAfloat64Interval " + operation + " gives " + value);
        }
        return new HLAfloat64IntervalHla4(value);
    }

    /** The eight big-endian bytes of bits at offset; HLAinteger64TimeFactoryHla4 uses the same encoding. */
    static void encode(long bits, byte[] buffer, int offset) throws CouldNotEncode {
        if (offset < 0 || buffer.length - offset < 8) {
            throw new CouldNotEncode("Need 8 bytes at offset " + offset + " of a " + buffer.length + "-byte buffer");
        }
        for (int i = 0; i < 8; i++) {
            buffer[offset + i] = (byte) (bits >>> (56 - 8 * i));
        }
    }

    static long decode(byte[] buffer, int offset) throws CouldNotDecode {
        if (buffer == null || offset < 0 || buffer.length - offset < 8) {
            throw new CouldNotDecode("Need 8 bytes at offset " + offset);
        }
        long bits = 0;
        for (int i = 0; i < 8; i++) {
            bits = (bits << 8) | (buffer[offset + i] & 0xff);
        }
        return bits;
    }
}
