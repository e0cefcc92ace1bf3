/*
 * Maps dimension handles to their ranges in a fastutil array map whose initial capacity is eight
 * entries.
 */
package se.zalvivex.prti1516e.fdd.ddm;

import hla.rti1516e.DimensionHandle;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;

public class DimensionRangeMap extends Object2ObjectArrayMap<DimensionHandle, Range>
{
    public DimensionRangeMap()
    {
        super(8);
    }
}
