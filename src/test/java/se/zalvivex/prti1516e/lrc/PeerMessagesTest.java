/*
 * Round-trips values through PeerMessages.Out into PeerMessages.In. Each field is read back with
 * the typed reader that matches its position, so the write order and the read order must agree.
 * The tests cover an interaction's fields, nulls that travel as absent values, hello fields such
 * as string arrays, Properties and attribute sets, the error for a value Out cannot encode, and
 * uniqueness of the short service codes.
 */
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
import se.zalvivex.prti1516e.handles.RegionHandleSetImplEvolved;

/** The LRC-LRC payload encoding: what PeerLink/FederateCallbacksImpl write, PeerMessages.In reads back. */
class PeerMessagesTest {

    private static PeerMessages.In reader(PeerMessages.Out out) {
        // Only the first getCount() bytes of the backing array were written; copyOf drops the
        // unused tail before reading.
        byte[] bytes = java.util.Arrays.copyOf(out.buffer.getByteArray(), out.buffer.getCount());
        return new PeerMessages.In(new DataInputStream(new ByteArrayInputStream(bytes)), null);
    }

    @Test
    void interactionFieldsComeBackInOrder() throws Exception {
        ParameterHandleValueMapImpl parameters = new ParameterHandleValueMapImpl();
        parameters.putBytes(ParameterHandleImpl.forId(17), new byte[]{1, 2, 3});
        // Eleven mixed values go out in one call, and the readers below take them in the same
        // order: integer, parameters, time (null), order, bytes, regions, two ints, long,
        // transport (null), int.
        PeerMessages.Out out = new PeerMessages.Out().write(116, parameters, null, OrderType.RECEIVE, new byte[]{9},
                new RegionHandleSetImplEvolved(new int[]{5, 6}), 0, 4, 123L, null, 2);

        PeerMessages.In in = reader(out);
        // integer() gives a boxed Integer, which lets an absent value come back as null in the
        // next test.
        assertEquals(Integer.valueOf(116), in.integer());
        ParameterHandleValueMapImpl read = in.parameters();
        assertArrayEquals(new byte[]{1, 2, 3}, read.get(ParameterHandleImpl.forId(17)));
        assertNull(in.time());
        assertEquals(OrderType.RECEIVE, in.order());
        assertArrayEquals(new byte[]{9}, in.bytes());
        // The region set built from ids 5 and 6 comes back with two entries.
        assertEquals(2, in.regions().size());
        assertEquals(0, in.intValue());
        assertEquals(4, in.intValue());
        assertEquals(123L, in.longValue());
        assertNull(in.transport());
        assertEquals(2, in.intValue());
    }

    @Test
    void nullValuesTravelAsAbsent() throws Exception {
        // Four nulls are read back through four different readers. Reading "x" intact afterwards
        // shows the absent values kept the stream in step.
        PeerMessages.In in = reader(new PeerMessages.Out().write(null, null, null, null, "x"));
        assertNull(in.integer());
        assertNull(in.bytes());
        assertNull(in.strings());
        // An absent value read as a boolean gives false.
        assertFalse(in.bool());
        assertEquals("x", in.utf());
    }

    @Test
    void helloFieldsIncludingDesignatorsAndProperties() throws Exception {
        Properties properties = new Properties();
        properties.setProperty("k", "v");
        AttributeHandleSetImpl attributes = new AttributeHandleSetImpl();
        attributes.addId(3);
        attributes.addId(4);
        PeerMessages.In in = reader(new PeerMessages.Out().write(true, new String[]{"a.xml", "b.xml"}, properties,
                attributes, 2.5));
        assertTrue(in.bool());
        assertArrayEquals(new String[]{"a.xml", "b.xml"}, in.strings());
        assertEquals("v", in.properties().getProperty("k"));
        AttributeHandleSetImpl read = in.attributes();
        // Ids 3 and 4 come back as attribute handles in the set.
        assertTrue(read.contains(AttributeHandleImpl.fromId(3)) && read.contains(AttributeHandleImpl.fromId(4)));
        assertEquals(2.5, in.doubleValue());
    }

    @Test
    void aValueWithoutEncodingIsAnInternalError() {
        // A plain Object has no encoding, so write throws RTIinternalError instead of writing it.
        assertThrows(RTIinternalError.class, () -> new PeerMessages.Out().write(new Object()));
    }

    @Test
    void serviceCodesAreDistinctExceptTheDocumentedAlias() throws Exception {
        java.util.Map<Short, String> seen = new java.util.HashMap<>();
        // Scans every short field declared in PeerMessages, private ones included through
        // setAccessible, and reads each as a static value with a null receiver.
        for (java.lang.reflect.Field f : PeerMessages.class.getDeclaredFields()) {
            // QUEUE_REFLECT_ATTRIBUTES is left out of the scan because it shares
            // REQUEST_ATTRIBUTE_UPDATE's code, which the last assertion checks.
            if (f.getType() == short.class && !f.getName().equals("QUEUE_REFLECT_ATTRIBUTES")) {
                f.setAccessible(true);
                // put returns the name already stored under the same code, so any non-null result
                // is a collision, and the message names both constants.
                String before = seen.put(f.getShort(null), f.getName());
                assertNull(before, f.getName() + " shares its code with " + before);
            }
        }
        assertEquals(PeerMessages.REQUEST_ATTRIBUTE_UPDATE, PeerMessages.QUEUE_REFLECT_ATTRIBUTES);
    }
}
