// The HLAinteger64Time logical time of the RTI (IEEE 1516-2010 standard time type).
// LogicalTimeFactoryFactory finds the factory through META-INF/services/hla.rti1516e.LogicalTimeFactory.
package se.zalvivex.prti1516e.time;

import hla.rti1516e.time.HLAinteger64Interval;
import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;

/**
 * A non-negative integer64 time span. Epsilon is 1.
 */
public final class HLAinteger64IntervalImpl implements HLAinteger64Interval {
    private static final long serialVersionUID = 1L;

    private final long value;

    HLAinteger64IntervalImpl(long value) {
        this.value = value;
    }

    @Override
    public long getValue() {
        return value;
    }

    @Override
    public boolean isZero() {
        return value == 0L;
    }

    @Override
    public boolean isEpsilon() {
        return value == HLAinteger64TimeFactoryImpl.EPSILON;
    }

    @Override
    public HLAinteger64Interval subtract(HLAinteger64Interval subtrahend) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        long difference = value - subtrahend.getValue();
        if (difference < 0) {
            throw new IllegalTimeArithmetic("HLAinteger64Interval subtract gives " + value + " - " + subtrahend.getValue() + " < 0");
        }
        return new HLAinteger64IntervalImpl(difference);
    }

    @Override
    public int compareTo(HLAinteger64Interval other) {
        return Long.compare(value, other.getValue());
    }

    @Override
    public int encodedLength() {
        return 8;
    }

    @Override
    public void encode(byte[] buffer, int offset) throws CouldNotEncode {
        HLAfloat64TimeFactoryImpl.encode(value, buffer, offset);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof HLAinteger64Interval && value == ((HLAinteger64Interval) obj).getValue();
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return "HLAinteger64Interval<" + value + ">";
    }
}
