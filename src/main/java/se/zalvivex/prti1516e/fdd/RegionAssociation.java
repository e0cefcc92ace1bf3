package se.zalvivex.prti1516e.fdd;

import java.util.Set;

import se.zalvivex.prti1516e.fdd.ddm.Region;

/**
 * A set of regions associated with attributes, with a flag saying whether what was derived from
 * them is still valid. A change to one of its regions invalidates it.
 */
public class RegionAssociation
{
    private final Set<Region> _regions;
    private volatile boolean _valid = true;

    public RegionAssociation(Set<Region> regions)
    {
        _regions = regions;
    }

    public boolean contains(Region region)
    {
        return _regions.contains(region);
    }

    public void invalidate()
    {
        _valid = false;
    }
}
