package se.zalvivex.prti1516e.lrc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hla.rti1516e.OrderType;
import hla.rti1516e.exceptions.RTIinternalError;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.ParameterHandleImpl;
import se.zalvivex.prti1516e.handles.ParameterHandleValueMapImpl;
import se.zalvivex.prti1516e.handles.RegionHandleImpl;
import se.zalvivex.prti1516e.handles.RegionHandleSetImplEvolved;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;

/** The LRC-LRC payload encoding: what PeerLink/FederateCallbacksImpl write, PeerMessages.receive reads back. */
class PeerMessagesTest {

    private static PeerMessages.In read(PeerMessages.Out out) {
        return new PeerMessages.In(new DataInputStream(new ByteArrayInputStream(out.buffer.toByteArray())), null);
    }

    @Test
    void interactionPayloadRoundTrips() throws Exception {
        ParameterHandleValueMapImpl parameters = new ParameterHandleValueMapImpl();
        parameters.putBytes(ParameterHandleImpl.forId(7), new byte[]{1, 2, 3});
        RegionHandleSetImplEvolved regions = new RegionHandleSetImplEvolved(new int[]{65537, 3});
        PeerMessages.Out out = new PeerMessages.Out().write(42, parameters, null, OrderType.RECEIVE, new byte[]{9},
                regions, 5, 0, 17L, TransportationTypeHandleImpl.reliable, 3);

        PeerMessages.In in = read(out);
        assertEquals(Integer.valueOf(42), in.integer());
        ParameterHandleValueMapImpl readParameters = in.parameters();
        assertArrayEquals(new byte[]{1, 2, 3}, readParameters.get(ParameterHandleImpl.forId(7)));
        assertNull(in.time());
        assertEquals(OrderType.RECEIVE, in.order());
        assertArrayEquals(new byte[]{9}, in.bytes());
        RegionHandleSetImplEvolved readRegions = in.regions();
        assertEquals(2, readRegions.size());
        assertTrue(readRegions.contains(new RegionHandleImpl(65537)));
        assertEquals(5, in.intValue());
        assertEquals(0, in.intValue());
        assertEquals(17L, in.longValue());
        assertEquals(TransportationTypeHandleImpl.reliable, in.transport());
        assertEquals(3, in.intValue());
    }

    @Test
    void registrationPayloadRoundTrips() throws Exception {
        AttributeHandleSetImpl attributes = new AttributeHandleSetImpl();
        attributes.addId(11);
        attributes.addId(12);
        PeerMessages.Out out = new PeerMessages.Out().write(4, "Alice.1", 102, 2, attributes, false);

        PeerMessages.In in = read(out);
        assertEquals(Integer.valueOf(4), in.integer());
        assertEquals("Alice.1", in.utf());
        assertEquals(Integer.valueOf(102), in.integer());
        assertEquals(Integer.valueOf(2), in.integer());
        AttributeHandleSetImpl readAttributes = in.attributes();
        assertTrue(readAttributes.contains(AttributeHandleImpl.fromId(11)));
        assertTrue(readAttributes.contains(AttributeHandleImpl.fromId(12)));
        assertFalse(in.bool());
    }

    @Test
    void nullValuesAndPropertiesRoundTrip() throws Exception {
        Properties properties = new Properties();
        properties.setProperty("State", "Joined");
        PeerMessages.Out out = new PeerMessages.Out().write(null, (Object) null, properties, new String[]{"a", "b"});

        PeerMessages.In in = read(out);
        assertNull(in.integer());
        assertNull(in.utf());
        assertEquals("Joined", in.properties().getProperty("State"));
        assertArrayEquals(new String[]{"a", "b"}, in.strings());
    }

    @Test
    void aValueWithoutEncodingIsRefused() {
        assertThrows(RTIinternalError.class, () -> new PeerMessages.Out().write(new Object()));
    }
}
