/*
 * Builds a FederateStats with FederateStatsBuilder, round-trips it through Java object
 * serialization in memory, and checks that the CRC connection string and the federate name
 * survive. One RollingMax report fills every statistics field, because only string fields are
 * checked after the round trip.
 */
package se.zalvivex.prti1516e.lrc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.util.RollingMax;
import se.zalvivex.prti1516e.util.RollingMax.RollingReport;

/** A statistics snapshot goes to the Control Center serialized; it names the CRC the federate uses. */
class FederateStatsBuilderTest {

    @Test
    void snapshotCarriesCrcAddressThroughSerialization() throws Exception {
        // One sample and one report are enough to fill the statistics fields; their values are
        // never asserted.
        RollingMax samples = new RollingMax(4, 1000L, 0L);
        samples.addSample(3, 10L);
        RollingReport report = samples.report(20L);
        FederateStats stats = new FederateStatsBuilder()
                .federateHandle(7).federateType("ExampleFederate").federateName("Alice")
                .federationName("ChatFed").federateHost("localhost")
                .connectionPoint("localhost:0").multicastAddress("NA")
                .crcConnection("localhost:8989").timeFactoryName("HLAfloat64Time")
                .queueSize(report).load(report).dispatchLatency(report).callbackStats(report)
                .callRate(report).callbackRate(report)
                .build();

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Try-with-resources closes, and so flushes, the object stream before toByteArray runs, so
        // the byte array holds the whole stream.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(stats);
        }
        FederateStats read;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            read = (FederateStats) in.readObject();
        }

        // The assertions read from the deserialized copy, not from the built object.
        assertEquals("localhost:8989", read.getCrcConnection());
        assertEquals("Alice", read.getFederateName());
    }
}
