/*
 * Checks that the HLA 1.3 float64 time and interval classes write the same bytes as the 1516e
 * HLAfloat64Time factory, so values can be encoded on one side and decoded on the other. It also
 * checks that bad input and overflow raise the 1.3 exceptions. A second test asks a 1.3 ambassador
 * for a declaration service before any join.
 */
package se.zalvivex.prti;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hla.rti.CouldNotDecode;
import hla.rti.FederateNotExecutionMember;
import hla.rti.IllegalTimeArithmetic;
import hla.rti.LogicalTime;
import hla.rti.LogicalTimeInterval;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti.time.HLAfloat64Time13;
import se.zalvivex.prti.time.HLAfloat64TimeFactory13;
import se.zalvivex.prti.time.HLAfloat64TimeInterval13;
import se.zalvivex.prti.time.HLAfloat64TimeIntervalFactory13;
import se.zalvivex.prti1516e.time.HLAfloat64TimeFactoryImpl;

/** The 1.3 float64 time classes share the 1516e HLAfloat64Time encoding and epsilon; services need a join. */
class Hla13TimeTest {

    @Test
    void float64TimeMatchesThe1516eEncodingAndArithmeticRules() throws Exception {
        LogicalTime time = new HLAfloat64TimeFactory13().makeInitial();
        LogicalTimeInterval epsilon = new HLAfloat64TimeIntervalFactory13().makeZero();
        // setEpsilon turns the zero interval into the smallest step. The expected value below uses
        // the same double addition: 2.5 + Double.MIN_VALUE rounds back to 2.5, because doubles
        // near 2.5 are spaced far wider apart. That is why the time is also not less than 2.5.
        epsilon.setEpsilon();
        time.increaseBy(new HLAfloat64TimeInterval13(2.5));
        time.increaseBy(epsilon);

        byte[] bytes = new byte[time.encodedLength()];
        time.encode(bytes, 0);
        assertEquals(2.5 + Double.MIN_VALUE, new HLAfloat64TimeFactoryImpl().decodeTime(bytes, 0).getValue());
        // The 1516e epsilon is written into eight bytes and read back as a 1.3 interval, which
        // shows both sides use the same epsilon.
        byte[] epsilon1516 = new byte[8];
        new HLAfloat64TimeFactoryImpl().makeEpsilon().encode(epsilon1516, 0);
        assertTrue(epsilon.isEqualTo(new HLAfloat64TimeIntervalFactory13().decode(epsilon1516, 0)));
        assertTrue(time.isEqualTo(new HLAfloat64TimeFactory13().decode(bytes, 0)));
        assertFalse(time.isLessThan(new HLAfloat64Time13(2.5)));

        // Seven bytes, one fewer than the eight used for the epsilon above, must be refused with
        // CouldNotDecode.
        assertThrows(CouldNotDecode.class, () -> new HLAfloat64TimeFactory13().decode(new byte[7], 0));
        // In double arithmetic, MAX_VALUE plus MAX_VALUE overflows to infinity, and the 1.3 time
        // must report it as IllegalTimeArithmetic.
        assertThrows(IllegalTimeArithmetic.class,
            () -> new HLAfloat64Time13(Double.MAX_VALUE).increaseBy(new HLAfloat64TimeInterval13(Double.MAX_VALUE)));
    }

    @Test
    void servicesBeforeJoinAreRefusedAsNotExecutionMember() throws Exception {
        // The ambassador has joined no federation, so the handle lookup must be refused;
        // finalizeRTI then releases the ambassador.
        hla.rti.RTIambassador rti = RTI.getRTIambassador("localhost", 1);
        assertThrows(FederateNotExecutionMember.class, () -> rti.getObjectClassHandle("HLAobjectRoot.Participant"));
        RTI.finalizeRTI(rti);
    }
}
