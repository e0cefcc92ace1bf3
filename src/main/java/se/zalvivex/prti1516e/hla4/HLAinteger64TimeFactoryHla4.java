package se.zalvivex.prti1516e.hla4;

import hla.rti1516_202X.LogicalTimeFactory;
import hla.rti1516_202X.exceptions.CouldNotDecode;
import hla.rti1516_202X.exceptions.IllegalTimeArithmetic;
import hla.rti1516_202X.time.HLAinteger64Interval;
import hla.rti1516_202X.time.HLAinteger64Time;

/**
 * The HLA 4 factory of HLAinteger64Time, found by name through hla.rti1516_202X.LogicalTimeFactoryFactory
 * (META-INF/services/hla.rti1516_202X.LogicalTimeFactory). EvolvedHla4ConverterImpl decodes the 1516e
 * times and intervals with it: both encode the value as an 8-octet big-endian long.
 */
public class HLAinteger64TimeFactoryHla4 implements LogicalTimeFactory<HLAinteger64Time, HLAinteger64Interval> {
    private static final long serialVersionUID = 1L;

    static final String NAME = "HLAinteger64Time";
    static final long INITIAL = 0L;
    static final long FINAL = Long.MAX_VALUE;
    static final long EPSILON = 1L;

    @Override
    public HLAinteger64Time decodeTime(byte[] buffer, int offset) throws CouldNotDecode {
        return new HLAinteger64TimeHla4(HLAfloat64TimeFactoryHla4.decode(buffer, offset));
    }

    @Override
    public HLAinteger64Interval decodeInterval(byte[] buffer, int offset) throws CouldNotDecode {
        return new HLAinteger64IntervalHla4(HLAfloat64TimeFactoryHla4.decode(buffer, offset));
    }

    @Override
    public String getName() {
        return NAME;
    }

    static HLAinteger64Time time(long value, String operation) throws IllegalTimeArithmetic {
        if (value < INITIAL) {
            throw new IllegalTimeArithmetic("HLAinteger64Time " + operation + " gives " + value + ", before the initial time");
        }
        return new HLAinteger64TimeHla4(value);
    }

    static HLAinteger64Interval interval(long value, String operation) throws IllegalTimeArithmetic {
        if (value < 0L) {
            throw new IllegalTimeArithmetic("HLAinteger64Interval " + operation + " gives " + value);
        }
        return new HLAinteger64IntervalHla4(value);
    }
}
