package se.zalvivex.prti.time;

import hla.rti.CouldNotDecode;
import hla.rti.LogicalTimeInterval;
import hla.rti.LogicalTimeIntervalFactory;

/**
 * Makes and decodes HLAfloat64TimeInterval13 intervals; StaticTimeMapper names it for the 1516e
 * HLAfloat64Time.
 */
public class HLAfloat64TimeIntervalFactory13 implements LogicalTimeIntervalFactory {

    public LogicalTimeInterval makeZero() {
        return new HLAfloat64TimeInterval13(0.0);
    }

    public LogicalTimeInterval decode(byte[] buffer, int offset) throws CouldNotDecode {
        return new HLAfloat64TimeInterval13(HLAfloat64TimeFactory13.decodeDouble(buffer, offset));
    }
}
