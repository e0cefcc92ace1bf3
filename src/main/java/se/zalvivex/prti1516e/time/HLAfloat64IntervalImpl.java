// The HLAfloat64Time logical time of the RTI (IEEE 1516-2010 standard time type).
// LogicalTimeFactoryFactory finds the factory through META-INF/services/hla.rti1516e.LogicalTimeFactory.
package se.zalvivex.prti1516e.time;

import hla.rti1516e.time.HLAfloat64Interval;
import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;

/**
 * A non-negative float64 time span. Epsilon is Double.MIN_VALUE.
 */
public final class HLAfloat64IntervalImpl implements HLAfloat64Interval {
    private static final long serialVersionUID = 1L;

    private final double value;

    HLAfloat64IntervalImpl(double value) {
        this.value = value;
    }

    @Override
    public double getValue() {
        return value;
    }

    @Override
    public boolean isZero() {
        return value == 0.0;
    }

    @Override
    public boolean isEpsilon() {
        return value == HLAfloat64TimeFactoryImpl.EPSILON;
    }

    @Override
    public HLAfloat64Interval subtract(HLAfloat64Interval subtrahend) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        return HLAfloat64TimeFactoryImpl.interval(value - subtrahend.getValue(), "subtract");
    }

    @Override
    public int compareTo(HLAfloat64Interval other) {
        return Double.compare(value, other.getValue());
    }

    @Override
    public int encodedLength() {
        return 8;
    }

    @Override
    public void encode(byte[] buffer, int offset) throws CouldNotEncode {
        HLAfloat64TimeFactoryImpl.encode(Double.doubleToLongBits(value), buffer, offset);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof HLAfloat64Interval && Double.compare(value, ((HLAfloat64Interval) obj).getValue()) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value);
    }

    @Override
    public String toString() {
        return "HLAfloat64Interval<" + value + ">";
    }
}
