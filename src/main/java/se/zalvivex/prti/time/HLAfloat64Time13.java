package se.zalvivex.prti.time;

import hla.rti.IllegalTimeArithmetic;
import hla.rti.LogicalTime;
import hla.rti.LogicalTimeInterval;

/**
 * An HLA 1.3 logical time holding a float64, encoded as the eight big-endian bytes of the double,
 * the same encoding as the 1516e HLAfloat64Time, so the adapter converts between them byte for byte.
 */
public class HLAfloat64Time13 implements LogicalTime {

    private double _value;

    public HLAfloat64Time13(double value) {
        _value = value;
    }

    public double getValue() {
        return _value;
    }

    public void increaseBy(LogicalTimeInterval addend) throws IllegalTimeArithmetic {
        if (!(addend instanceof HLAfloat64TimeInterval13)) {
            throw new IllegalTimeArithmetic("Not a float64 interval: " + addend);
        }
        double sum = _value + ((HLAfloat64TimeInterval13) addend).getValue();
        if (Double.isInfinite(sum)) {
            throw new IllegalTimeArithmetic(_value + " + " + addend + " is out of range");
        }
        _value = sum;
    }

    public boolean isEqualTo(LogicalTime value) {
        return value instanceof HLAfloat64Time13 && ((HLAfloat64Time13) value)._value == _value;
    }

    public boolean isLessThan(LogicalTime value) {
        return _value < ((HLAfloat64Time13) value)._value;
    }

    public void setTo(LogicalTime value) {
        _value = ((HLAfloat64Time13) value)._value;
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
