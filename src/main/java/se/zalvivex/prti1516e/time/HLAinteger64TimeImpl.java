// The HLAinteger64Time logical time of the RTI (IEEE 1516-2010 standard time type).
// LogicalTimeFactoryFactory finds the factory through META-INF/services/hla.rti1516e.LogicalTimeFactory.
package se.zalvivex.prti1516e.time;

import hla.rti1516e.time.HLAinteger64Time;
import hla.rti1516e.time.HLAinteger64Interval;
import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;

/**
 * A point on the integer64 time axis: 0 is the initial time, Long.MAX_VALUE the final time.
 * Encoded as 8 bytes, most significant first.
 */
public final class HLAinteger64TimeImpl implements HLAinteger64Time {
    private static final long serialVersionUID = 1L;

    private final long value;

    HLAinteger64TimeImpl(long value) {
        this.value = value;
    }

    @Override
    public long getValue() {
        return value;
    }

    @Override
    public boolean isInitial() {
        return value == HLAinteger64TimeFactoryImpl.INITIAL;
    }

    @Override
    public boolean isFinal() {
        return value == HLAinteger64TimeFactoryImpl.FINAL;
    }

    @Override
    public HLAinteger64Time add(HLAinteger64Interval val) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        long sum = value + val.getValue();
        if (((value ^ sum) & (val.getValue() ^ sum)) < 0) {
            throw new IllegalTimeArithmetic("HLAinteger64Time add overflows: " + value + " + " + val.getValue());
        }
        return HLAinteger64TimeFactoryImpl.time(sum, "add");
    }

    @Override
    public HLAinteger64Time subtract(HLAinteger64Interval val) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        return HLAinteger64TimeFactoryImpl.time(value - val.getValue(), "subtract");
    }

    @Override
    public HLAinteger64Interval distance(HLAinteger64Time val) throws InvalidLogicalTime {
        return new HLAinteger64IntervalImpl(Math.abs(value - val.getValue()));
    }

    @Override
    public int compareTo(HLAinteger64Time other) {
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
        return obj instanceof HLAinteger64Time && value == ((HLAinteger64Time) obj).getValue();
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return "HLAinteger64Time<" + value + ">";
    }
}
