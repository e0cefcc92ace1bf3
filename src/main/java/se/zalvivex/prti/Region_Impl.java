package se.zalvivex.prti;

import hla.rti.ArrayIndexOutOfBounds;
import hla.rti.InvalidExtents;
import hla.rti.Region;

/**
 * An HLA 1.3 region: a number of extents in one routing space, each with a lower and upper bound
 * per dimension of the space. Dimensions are addressed by their 1.3 handle; new bounds cover the
 * whole range, RTI.MinExtent to RTI.MaxExtent. The id is the one the routing space manager gives
 * the region when it creates it.
 */
public class Region_Impl implements Region {

    private final RoutingSpace _space;
    private final long[][] _lower;
    private final long[][] _upper;
    private int _id;

    public Region_Impl(int nbrOfExtents, RoutingSpace space) {
        _space = space;
        int dimensions = space.getDimensionCount();
        _lower = new long[nbrOfExtents][dimensions];
        _upper = new long[nbrOfExtents][dimensions];
        for (int extent = 0; extent < nbrOfExtents; extent++) {
            java.util.Arrays.fill(_lower[extent], RTI.MinExtent);
            java.util.Arrays.fill(_upper[extent], RTI.MaxExtent);
        }
    }

    public void setId(int id) {
        _id = id;
    }

    @Override
    public int getSpaceHandle() {
        return _space.getHandle();
    }

    private int dimensionIndex(int extentIndex, int dimensionHandle) throws ArrayIndexOutOfBounds {
        if (extentIndex < 0 || extentIndex >= _lower.length) {
            throw new ArrayIndexOutOfBounds("Region " + _id + ": no extent " + extentIndex);
        }
        int index;
        try {
            index = _space.getDimensionIndex(dimensionHandle);
        } catch (hla.rti.DimensionNotDefined e) {
            index = -1;
        }
        if (index < 0 || index >= _lower[extentIndex].length) {
            throw new ArrayIndexOutOfBounds("Region " + _id + ": no dimension " + dimensionHandle);
        }
        return index;
    }

    @Override
    public long getRangeLowerBound(int extentIndex, int dimensionHandle) throws ArrayIndexOutOfBounds {
        int index = dimensionIndex(extentIndex, dimensionHandle);
        return _lower[extentIndex][index];
    }

    @Override
    public long getRangeUpperBound(int extentIndex, int dimensionHandle) throws ArrayIndexOutOfBounds {
        int index = dimensionIndex(extentIndex, dimensionHandle);
        return _upper[extentIndex][index];
    }

    @Override
    public void setRangeLowerBound(int extentIndex, int dimensionHandle, long bound) throws ArrayIndexOutOfBounds {
        int index = dimensionIndex(extentIndex, dimensionHandle);
        _lower[extentIndex][index] = bound;
    }

    @Override
    public void setRangeUpperBound(int extentIndex, int dimensionHandle, long bound) throws ArrayIndexOutOfBounds {
        int index = dimensionIndex(extentIndex, dimensionHandle);
        _upper[extentIndex][index] = bound;
    }

    /**
     * Checks the bounds before they are handed to the RTI: in every extent each lower bound must lie
     * within RTI.MinExtent..RTI.MaxExtent and not above its upper bound, and likewise each upper bound.
     */
    public void modifyBounds() throws InvalidExtents {
        for (int extent = 0; extent < _lower.length; extent++) {
            for (int dim = 0; dim < _lower[extent].length; dim++) {
                long lower = _lower[extent][dim];
                long upper = _upper[extent][dim];
                if (lower < RTI.MinExtent || upper > RTI.MaxExtent || lower > upper) {
                    throw new InvalidExtents("Region " + _id + ", extent " + extent + ": bounds ["
                        + lower + ", " + upper + "] not within [" + RTI.MinExtent + ", " + RTI.MaxExtent + "]");
                }
            }
        }
    }

    @Override
    public String toString() {
        return "Region<" + _id + " in space " + _space.getHandle() + ", " + _lower.length + " extent(s)>";
    }
}
