/*
 * Checks that the HLA 4 factory found under the name HLAfloat64Time reads bytes written by the
 * 1516e HLAfloat64Time and re-encodes them unchanged. It also checks that the factory does time
 * arithmetic and refuses a result below zero.
 */
package se.zalvivex.prti1516e.hla4;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import hla.rti1516_202X.LogicalTimeFactory;
import hla.rti1516_202X.LogicalTimeFactoryFactory;
import hla.rti1516_202X.exceptions.IllegalTimeArithmetic;
import hla.rti1516_202X.time.HLAfloat64Interval;
import hla.rti1516_202X.time.HLAfloat64Time;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.time.HLAfloat64TimeFactoryImpl;

/** The HLA 4 HLAfloat64Time factory is found by name and reads the 1516e encoding of a time. */
class HLAfloat64TimeFactoryHla4Test {

    @Test
    @SuppressWarnings("unchecked")
    void decodesTheEvolvedEncodingAndKeepsTimesNonNegative() throws Exception {
        LogicalTimeFactory<HLAfloat64Time, HLAfloat64Interval> factory =
            (LogicalTimeFactory<HLAfloat64Time, HLAfloat64Interval>) LogicalTimeFactoryFactory.getLogicalTimeFactory("HLAfloat64Time");
        // The value 12.5, encoded by the 1516e factory, is the input for the HLA 4 decoder.
        hla.rti1516e.time.HLAfloat64Time evolved = new HLAfloat64TimeFactoryImpl().makeTime(12.5);
        byte[] bytes = new byte[evolved.encodedLength()];
        evolved.encode(bytes, 0);

        HLAfloat64Time time = factory.decodeTime(bytes, 0);
        assertEquals(12.5, time.getValue());
        byte[] again = new byte[time.encodedLength()];
        time.encode(again, 0);
        assertArrayEquals(bytes, again);

        // These bytes are the big-endian double 2.0, so 12.5 + 2.0 gives 14.5, and the distance
        // back to 12.5 equals the same interval.
        HLAfloat64Interval two = factory.decodeInterval(new byte[] { 0x40, 0, 0, 0, 0, 0, 0, 0 }, 0);
        assertEquals(14.5, time.add(two).getValue());
        assertEquals(two, time.add(two).distance(time));
        // Eight zero bytes decode to time 0, and subtracting 2 would go below zero, so
        // IllegalTimeArithmetic is thrown.
        assertThrows(IllegalTimeArithmetic.class, () -> factory.decodeTime(new byte[8], 0).subtract(two));
    }
}
