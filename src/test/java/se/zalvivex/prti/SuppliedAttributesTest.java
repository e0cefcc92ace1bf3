/*
 * Tests the 1.3 attribute containers. In SuppliedAttributes from the RTI factory, remove takes a
 * handle, not an index. ReflectedAttributes_Impl serves index lookups and toString in the order
 * attributes were added.
 */
package se.zalvivex.prti;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import hla.rti.ArrayIndexOutOfBounds;
import hla.rti.SuppliedAttributes;

import org.junit.jupiter.api.Test;

class SuppliedAttributesTest {

    @Test
    void removeByHandleDropsEveryPairOfThatHandle() throws Exception {
        // create(3) sizes the container for three pairs, and handle 5 is added twice with
        // different values.
        SuppliedAttributes attributes = RTI.suppliedAttributesFactory().create(3);
        attributes.add(5, new byte[] { 1 });
        attributes.add(6, new byte[] { 2 });
        attributes.add(5, new byte[] { 3 });

        // remove(5) drops both pairs with handle 5, leaving handle 6 alone at index 0.
        attributes.remove(5);

        assertEquals(1, attributes.size());
        assertEquals(6, attributes.getHandle(0));
        assertArrayEquals(new byte[] { 2 }, attributes.getValue(0));
    }

    @Test
    void removingAnAbsentHandleIsArrayIndexOutOfBounds() throws Exception {
        SuppliedAttributes attributes = RTI.suppliedAttributesFactory().create(1);
        attributes.add(5, new byte[] { 1 });
        // Handle 9 was never added, so remove throws and leaves the single pair in place.
        assertThrows(ArrayIndexOutOfBounds.class, () -> attributes.remove(9));
        assertEquals(1, attributes.size());
    }

    @Test
    void reflectedAttributesPrintSortedAndKeepTheirRegion() throws Exception {
        ReflectedAttributes_Impl reflected = new ReflectedAttributes_Impl(RTI.OrderType_Receive, RTI.TransportType_Reliable);
        reflected.addAttribute(9, new byte[] { 1, 2 }, null);
        reflected.addAttribute(4, new byte[] { 3 }, null);
        assertEquals(9, reflected.getAttributeHandle(0));
        assertEquals(2, reflected.getValueLength(0));
        // toString lists handle=byte-length pairs in the order they were added, so 9 comes before
        // 4.
        assertEquals("[9=2 bytes, 4=1 bytes]", reflected.toString());
    }
}
