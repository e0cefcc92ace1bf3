/*
 * Checks the overlap rule for DDM ranges in both argument orders. It includes ranges that only
 * touch and point ranges whose lower bound equals the upper.
 */
package se.zalvivex.prti1516e.fdd.ddm;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The DDM overlap rule for ranges: half open [lower, upper). */
class RangeOverlapTest {

    private static boolean overlap(long l1, long u1, long l2, long u2) {
        return new Range(l1, u1).overlaps(new Range(l2, u2));
    }

    @Test
    void partlyCoveringRangesOverlapBothWays() {
        assertTrue(overlap(10, 20, 15, 30));
        assertTrue(overlap(15, 30, 10, 20));
        assertTrue(overlap(0, 100, 40, 41));
    }

    @Test
    void rangesThatOnlyTouchOrAreApartDoNotOverlap() {
        // [10,20) and [20,30) share only the value 20, which the first range excludes.
        assertFalse(overlap(10, 20, 20, 30));
        assertFalse(overlap(20, 30, 10, 20));
        assertFalse(overlap(50, 60, 15, 30));
    }

    @Test
    void aPointRangeOverlapsARangeThatHoldsThePoint() {
        // A point range [p,p) overlaps a range when lower <= p < upper: 10 lies inside [10,20),
        // but 20 does not.
        assertTrue(overlap(15, 15, 10, 20));
        assertTrue(overlap(10, 20, 15, 15));
        assertTrue(overlap(10, 10, 10, 20));
        assertFalse(overlap(20, 20, 10, 20));
    }
}
