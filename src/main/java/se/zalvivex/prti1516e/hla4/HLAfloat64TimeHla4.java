package se.zalvivex.prti1516e.hla4;

import hla.rti1516_202X.exceptions.CouldNotEncode;
import hla.rti1516_202X.exceptions.IllegalTimeArithmetic;
import hla.rti1516_202X.time.HLAfloat64Interval;
import hla.rti1516_202X.time.HLAfloat64Time;

/** An HLA 4 HLAfloat64Time value, made by HLAfloat64TimeFactoryHla4. */
final class HLAfloat64TimeHla4 implements HLAfloat64Time {
    private static final long serialVersionUID = 1L;

    private final double value;

    HLAfloat64TimeHla4(double value) {
        this.value = value;
    }

    @Override
    public double getValue() {
        return value;
    }

    @Override
    public boolean isInitial() {
        return value == HLAfloat64TimeFactoryHla4.INITIAL;
    }

    @Override
    public boolean isFinal() {
        return value == HLAfloat64TimeFactoryHla4.FINAL;
    }

    @Override
    public HLAfloat64Time add(HLAfloat64Interval addend) throws IllegalTimeArithmetic {
        return HLAfloat64TimeFactoryHla4.time(value + addend.getValue(), "add");
    }

    @Override
    public HLAfloat64Time subtract(HLAfloat64Interval subtrahend) throws IllegalTimeArithmetic {
        return HLAfloat64TimeFactoryHla4.time(value - subtrahend.getValue(), "subtract");
    }

    @Override
    public HLAfloat64Interval distance(HLAfloat64Time subtrahend) {
        return new HLAfloat64IntervalHla4(Math.abs(value - subtrahend.getValue()));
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
        HLAfloat64TimeFactoryHla4.encode(Double.doubleToLongBits(value), buffer, offset);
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
