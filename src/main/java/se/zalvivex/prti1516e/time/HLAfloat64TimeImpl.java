// The HLAfloat64Time logical time of the RTI (IEEE 1516-2010 standard time type).
// LogicalTimeFactoryFactory finds the factory through META-INF/services/hla.rti1516e.LogicalTimeFactory.
package se.zalvivex.prti1516e.time;

import hla.rti1516e.time.HLAfloat64Time;
import hla.rti1516e.time.HLAfloat64Interval;
import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;

/**
 * A point on the float64 time axis: 0.0 is the initial time, Double.MAX_VALUE the final time.
 * Encoded as 8 bytes, the IEEE 754 bits most significant first.
 */
public final class HLAfloat64TimeImpl implements HLAfloat64Time {
    private static final long serialVersionUID = 1L;

    private final double value;

    HLAfloat64TimeImpl(double value) {
        this.value = value;
    }

    @Override
    public double getValue() {
        return value;
    }

    @Override
    public boolean isInitial() {
        return value == HLAfloat64TimeFactoryImpl.INITIAL;
    }

    @Override
    public boolean isFinal() {
        return value == HLAfloat64TimeFactoryImpl.FINAL;
    }

    @Override
    public HLAfloat64Time add(HLAfloat64Interval val) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        return HLAfloat64TimeFactoryImpl.time(value + val.getValue(), "add");
    }

    @Override
    public HLAfloat64Time subtract(HLAfloat64Interval val) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        return HLAfloat64TimeFactoryImpl.time(value - val.getValue(), "subtract");
    }

    @Override
    public HLAfloat64Interval distance(HLAfloat64Time val) throws InvalidLogicalTime {
        return new HLAfloat64IntervalImpl(Math.abs(value - val.getValue()));
    }

    @Override
    public int compareTo(HLAfloat64Time other) {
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
        return obj instanceof HLAfloat64Time && Double.compare(value, ((HLAfloat64Time) obj).getValue()) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value);
    }

    @Override
    public String toString() {
        return "HLAfloat64Time<" + value + ">";
    }
}
