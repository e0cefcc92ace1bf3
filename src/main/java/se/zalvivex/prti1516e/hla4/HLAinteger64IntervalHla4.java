package se.zalvivex.prti1516e.hla4;

import hla.rti1516_202X.exceptions.CouldNotEncode;
import hla.rti1516_202X.exceptions.IllegalTimeArithmetic;
import hla.rti1516_202X.time.HLAinteger64Interval;

/** An HLA 4 HLAinteger64Interval value (never negative), made by HLAinteger64TimeFactoryHla4. */
final class HLAinteger64IntervalHla4 implements HLAinteger64Interval {
    private static final long serialVersionUID = 1L;

    private final long value;

    HLAinteger64IntervalHla4(long value) {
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
        return value == HLAinteger64TimeFactoryHla4.EPSILON;
    }

    @Override
    public HLAinteger64Interval add(HLAinteger64Interval addend) throws IllegalTimeArithmetic {
        return HLAinteger64TimeFactoryHla4.interval(value + addend.getValue(), "add");
    }

    @Override
    public HLAinteger64Interval subtract(HLAinteger64Interval subtrahend) throws IllegalTimeArithmetic {
        return HLAinteger64TimeFactoryHla4.interval(value - subtrahend.getValue(), "subtract");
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
        HLAfloat64TimeFactoryHla4.encode(value, buffer, offset);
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
