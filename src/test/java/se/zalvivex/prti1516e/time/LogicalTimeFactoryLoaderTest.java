/*
 * Asks LogicalTimeFactoryLoader for factories by their HLA time names and exercises the returned
 * factories, which shows that the name picks the concrete factory type. An unknown name must fail
 * with the standard CouldNotCreateLogicalTimeFactory.
 */
package se.zalvivex.prti1516e.time;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hla.rti1516e.LogicalTimeFactory;
import hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory;
import hla.rti1516e.time.HLAfloat64Time;
import hla.rti1516e.time.HLAfloat64TimeFactory;
import hla.rti1516e.time.HLAinteger64Time;
import hla.rti1516e.time.HLAinteger64TimeFactory;

import org.junit.jupiter.api.Test;

class LogicalTimeFactoryLoaderTest {

    @Test
    void float64FactoryIsFoundByNameAndItsTimesRoundTrip() throws Exception {
        LogicalTimeFactory<?, ?> factory = LogicalTimeFactoryLoader.createLogicalTimeFactory("HLAfloat64Time");
        // The cast only succeeds if the name HLAfloat64Time gives the float factory.
        HLAfloat64TimeFactory floatFactory = (HLAfloat64TimeFactory) factory;

        // Starting at 1.5 and adding an interval of 2.0 gives 3.5.
        HLAfloat64Time later = floatFactory.makeTime(1.5).add(floatFactory.makeInterval(2.0));
        // The buffer is sized from encodedLength, and decodeTime at offset 0 must give back the
        // same 3.5.
        byte[] encoded = new byte[later.encodedLength()];
        later.encode(encoded, 0);

        assertEquals(3.5, floatFactory.decodeTime(encoded, 0).getValue());
        assertTrue(floatFactory.makeInitial().isInitial());
    }

    @Test
    void integer64FactoryIsFoundByName() throws Exception {
        HLAinteger64TimeFactory factory =
                (HLAinteger64TimeFactory) LogicalTimeFactoryLoader.createLogicalTimeFactory("HLAinteger64Time");
        // 10 minus epsilon giving 9 shows that integer time moves in steps of 1.
        HLAinteger64Time time = factory.makeTime(10).subtract(factory.makeEpsilon());
        assertEquals(9L, time.getValue());
    }

    @Test
    void unknownTimeNameIsRefused() {
        assertThrows(CouldNotCreateLogicalTimeFactory.class,
                () -> LogicalTimeFactoryLoader.createLogicalTimeFactory("NoSuchTime"));
    }
}
