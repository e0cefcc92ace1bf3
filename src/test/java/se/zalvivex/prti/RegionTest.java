/*
 * Exercises Region_Impl over a routing space with dimension handles 10 and 11. Bounds are stored
 * per extent index and per dimension handle. They default to RTI.MinExtent and RTI.MaxExtent, and
 * modifyBounds checks each lower bound against its upper bound. Each test builds a fresh space, so
 * no state carries over.
 */
package se.zalvivex.prti;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import hla.rti.ArrayIndexOutOfBounds;
import hla.rti.InvalidExtents;

import org.junit.jupiter.api.Test;

class RegionTest {

    private static RoutingSpace space() {
        RoutingSpace space = new RoutingSpace(3, "Geo");
        space.addDimension(new RTIdimension(10, "X", "HLAx"));
        space.addDimension(new RTIdimension(11, "Y", "HLAy"));
        return space;
    }

    @Test
    void boundsAreKeptPerExtentAndDimensionHandle() throws Exception {
        // The first argument is the extent count, so this region has extents 0 and 1. It reports
        // the space handle 3, and its untouched bounds span the full default range.
        Region_Impl region = new Region_Impl(2, space());
        assertEquals(3, region.getSpaceHandle());
        assertEquals(RTI.MinExtent, region.getRangeLowerBound(1, 11));
        assertEquals(RTI.MaxExtent, region.getRangeUpperBound(1, 11));

        region.setRangeLowerBound(1, 11, 100);
        region.setRangeUpperBound(1, 11, 200);

        assertEquals(100, region.getRangeLowerBound(1, 11));
        assertEquals(200, region.getRangeUpperBound(1, 11));
        // Setting extent 1 on dimension 11 leaves extent 0 and dimension 10 at their defaults.
        assertEquals(RTI.MinExtent, region.getRangeLowerBound(0, 11));
        assertEquals(RTI.MinExtent, region.getRangeLowerBound(1, 10));
        region.modifyBounds();
    }

    @Test
    void unknownDimensionOrExtentIsArrayIndexOutOfBounds() {
        Region_Impl region = new Region_Impl(1, space());
        // Handle 12 is not in the space, and index 1 does not exist in a one-extent region; both
        // cases throw ArrayIndexOutOfBounds.
        assertThrows(ArrayIndexOutOfBounds.class, () -> region.getRangeLowerBound(0, 12));
        assertThrows(ArrayIndexOutOfBounds.class, () -> region.setRangeUpperBound(1, 10, 5));
    }

    @Test
    void lowerAboveUpperIsInvalidExtents() throws Exception {
        Region_Impl region = new Region_Impl(1, space());
        // The setters accept 500 above 400; the inverted range is reported only when modifyBounds
        // runs.
        region.setRangeLowerBound(0, 10, 500);
        region.setRangeUpperBound(0, 10, 400);
        assertThrows(InvalidExtents.class, region::modifyBounds);
    }
}
