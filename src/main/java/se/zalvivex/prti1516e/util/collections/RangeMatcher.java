package se.zalvivex.prti1516e.util.collections;

import hla.rti1516e.DimensionHandle;

import java.util.Map;

import se.zalvivex.prti1516e.fdd.ddm.Range;

/**
 * The range a region has in one dimension, for overlap tests: the region's own range for the
 * dimension, else the range given for the dimension elsewhere (for example the dimension's
 * default), else the whole dimension.
 */
public class RangeMatcher {
    private final Range range;

    private RangeMatcher(Range range) {
        this.range = range;
    }

    public static RangeMatcher forDimension(DimensionHandle dimension, Map<DimensionHandle, Range> regionRanges,
                                            Map<DimensionHandle, Range> otherRanges) {
        Range range = regionRanges.get(dimension);
        if (range == null && otherRanges != null) range = otherRanges.get(dimension);
        return new RangeMatcher(range);
    }

    /** Whether the two ranges overlap; the whole dimension overlaps everything. */
    public boolean overlaps(RangeMatcher other) {
        if (range == null || other.range == null) return true;
        return range.overlaps(other.range);
    }
}
