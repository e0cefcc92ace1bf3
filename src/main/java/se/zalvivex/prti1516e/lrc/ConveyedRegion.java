package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.DimensionHandle;
import hla.rti1516e.DimensionHandleSet;
import hla.rti1516e.RangeBounds;
import hla.rti1516e.RegionHandle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.handles.DimensionHandleImpl;
import se.zalvivex.prti1516e.handles.DimensionHandleSetImpl;
import se.zalvivex.prti1516e.handles.RegionHandleImpl;

/**
 * A copy of another federate's region, restricted to some dimensions, as conveyed to this
 * federate with a reflection or interaction. It keeps its own ranges, is read-only for the
 * federate, and encodes as the handle of the region it was taken from.
 */
final class ConveyedRegion implements RegionHandle {
    private static final long serialVersionUID = 1L;

    private final RegionHandleImpl handle;
    private final Map<DimensionHandle, RangeBounds> ranges = new LinkedHashMap<>();

    ConveyedRegion(Region region) {
        this.handle = region.getHandle();
    }

    void setRange(DimensionHandleImpl dimension, long lower, long upper) {
        ranges.put(dimension, new RangeBounds(lower, upper));
    }

    /**
     * The dimensions in the order their ranges were set.
     */
    Set<DimensionHandle> getDimensions() {
        return Collections.unmodifiableSet(ranges.keySet());
    }

    DimensionHandleSet getDimensionHandles() {
        DimensionHandleSetImpl set = new DimensionHandleSetImpl();
        set.addAll(ranges.keySet());
        return set;
    }

    /**
     * Null when the region has no range in that dimension.
     */
    RangeBounds getRangeBounds(DimensionHandle dimension) {
        return ranges.get(dimension);
    }

    @Override
    public int encodedLength() {
        return handle.encodedLength();
    }

    @Override
    public void encode(byte[] buffer, int offset) {
        handle.encode(buffer, offset);
    }
}
