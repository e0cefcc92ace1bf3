package se.zalvivex.prti1516e.hla4;

import hla.rti1516_202X.exceptions.CouldNotEncode;
import hla.rti1516_202X.exceptions.IllegalTimeArithmetic;
import hla.rti1516_202X.time.HLAfloat64Interval;

/** An HLA 4 HLAfloat64Interval value (never negative), made by HLAfloat64TimeFactoryHla4. */
final class HLAfloat64IntervalHla4 implements HLAfloat64Interval {
    private static final long serialVersionUID = 1L;

    private final double value;

    HLAfloat64IntervalHla4(double value) {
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
        return value == HLAfloat64TimeFactoryHla4.EPSILON;
    }

    @Override
    public HLAfloat64Interval add(HLAfloat64Interval addend) throws IllegalTimeArithmetic {
        return HLAfloat64TimeFactoryHla4.interval(value + addend.getValue(), "add");
    }

    @Override
    public HLAfloat64Interval subtract(HLAfloat64Interval subtrahend) throws IllegalTimeArithmetic {
        return HLAfloat64TimeFactoryHla4.interval(value - subtrahend.getValue(), "subtract");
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
        HLAfloat64TimeFactoryHla4.encode(Double.doubleToLongBits(value), buffer, offset);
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
