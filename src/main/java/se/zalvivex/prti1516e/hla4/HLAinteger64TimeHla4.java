package se.zalvivex.prti1516e.hla4;

import hla.rti1516_202X.exceptions.CouldNotEncode;
import hla.rti1516_202X.exceptions.IllegalTimeArithmetic;
import hla.rti1516_202X.time.HLAinteger64Interval;
import hla.rti1516_202X.time.HLAinteger64Time;

/** An HLA 4 HLAinteger64Time value, made by HLAinteger64TimeFactoryHla4. */
final class HLAinteger64TimeHla4 implements HLAinteger64Time {
    private static final long serialVersionUID = 1L;

    private final long value;

    HLAinteger64TimeHla4(long value) {
        this.value = value;
    }

    @Override
    public long getValue() {
        return value;
    }

    @Override
    public boolean isInitial() {
        return value == HLAinteger64TimeFactoryHla4.INITIAL;
    }

    @Override
    public boolean isFinal() {
        return value == HLAinteger64TimeFactoryHla4.FINAL;
    }

    @Override
    public HLAinteger64Time add(HLAinteger64Interval addend) throws IllegalTimeArithmetic {
        return HLAinteger64TimeFactoryHla4.time(value + addend.getValue(), "add");
    }

    @Override
    public HLAinteger64Time subtract(HLAinteger64Interval subtrahend) throws IllegalTimeArithmetic {
        return HLAinteger64TimeFactoryHla4.time(value - subtrahend.getValue(), "subtract");
    }

    @Override
    public HLAinteger64Interval distance(HLAinteger64Time subtrahend) {
        return new HLAinteger64IntervalHla4(Math.abs(value - subtrahend.getValue()));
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
        HLAfloat64TimeFactoryHla4.encode(value, buffer, offset);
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
