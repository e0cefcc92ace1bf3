package se.zalvivex.prti1516e.fdd.ddm;

import se.zalvivex.prti1516e.handles.DimensionHandleImpl;

/**
 * Finds a federate's regions and names the dimensions they refer to.
 */
public interface RegionLookup
{
    /**
     * Returns the federate's own region with this id, or null.
     */
    Region getRegion(Integer regionId);

    /**
     * Returns a region another federate created, with this id, or null.
     */
    Region getForeignRegion(Integer regionId);

    String getDimensionName(DimensionHandleImpl dimensionHandle);
}
