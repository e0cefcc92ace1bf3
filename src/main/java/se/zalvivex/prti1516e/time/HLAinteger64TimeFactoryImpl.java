// The HLAinteger64Time logical time of the RTI (IEEE 1516-2010 standard time type).
// LogicalTimeFactoryFactory finds the factory through META-INF/services/hla.rti1516e.LogicalTimeFactory.
package se.zalvivex.prti1516e.time;

import hla.rti1516e.time.HLAinteger64Time;
import hla.rti1516e.time.HLAinteger64Interval;
import hla.rti1516e.time.HLAinteger64TimeFactory;
import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;

/**
 * Makes and decodes integer64 times and intervals; registered under the name HLAinteger64Time.
 */
public class HLAinteger64TimeFactoryImpl implements HLAinteger64TimeFactory {
    private static final long serialVersionUID = 1L;

    static final long INITIAL = 0L;
    static final long FINAL = Long.MAX_VALUE;
    static final long EPSILON = 1L;

    @Override
    public HLAinteger64Time makeTime(long value) {
        return new HLAinteger64TimeImpl(value);
    }

    @Override
    public HLAinteger64Interval makeInterval(long value) {
        return new HLAinteger64IntervalImpl(value);
    }

    @Override
    public HLAinteger64Time decodeTime(byte[] buffer, int offset) throws CouldNotDecode {
        return new HLAinteger64TimeImpl(HLAfloat64TimeFactoryImpl.decode(buffer, offset));
    }

    @Override
    public HLAinteger64Interval decodeInterval(byte[] buffer, int offset) throws CouldNotDecode {
        return new HLAinteger64IntervalImpl(HLAfloat64TimeFactoryImpl.decode(buffer, offset));
    }

    @Override
    public HLAinteger64Time makeInitial() {
        return new HLAinteger64TimeImpl(INITIAL);
    }

    @Override
    public HLAinteger64Time makeFinal() {
        return new HLAinteger64TimeImpl(FINAL);
    }

    @Override
    public HLAinteger64Interval makeZero() {
        return new HLAinteger64IntervalImpl(0L);
    }

    @Override
    public HLAinteger64Interval makeEpsilon() {
        return new HLAinteger64IntervalImpl(EPSILON);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /** A time in [initial, final], else IllegalTimeArithmetic. */
    static HLAinteger64Time time(long value, String operation) throws IllegalTimeArithmetic {
        if (value < INITIAL) {
            throw new IllegalTimeArithmetic("HLAinteger64Time " + operation + " gives " + value + ", before the initial time");
        }
        return new HLAinteger64TimeImpl(value);
    }
}
