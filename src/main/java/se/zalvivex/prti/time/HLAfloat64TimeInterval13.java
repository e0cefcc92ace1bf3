package se.zalvivex.prti.time;

import hla.rti.LogicalTimeInterval;

/**
 * An HLA 1.3 logical time interval holding a float64; epsilon is Double.MIN_VALUE, as for the
 * 1516e HLAfloat64Interval. Encoded like HLAfloat64Time13.
 */
public class HLAfloat64TimeInterval13 implements LogicalTimeInterval {

    private double _value;

    public HLAfloat64TimeInterval13(double value) {
        _value = value;
    }

    public double getValue() {
        return _value;
    }

    public void setEpsilon() {
        _value = Double.MIN_VALUE;
    }

    public boolean isEqualTo(LogicalTimeInterval value) {
        return value instanceof HLAfloat64TimeInterval13 && ((HLAfloat64TimeInterval13) value)._value == _value;
    }

    public int encodedLength() {
        return 8;
    }

    public void encode(byte[] buffer, int offset) {
        HLAfloat64TimeFactory13.encode(_value, buffer, offset);
    }

    @Override
    public String toString() {
        return String.valueOf(_value);
    }
}
