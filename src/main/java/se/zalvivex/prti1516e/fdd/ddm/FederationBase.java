package se.zalvivex.prti1516e.fdd.ddm;

/**
 * The regions a federation knows, by region id.
 */
public interface FederationBase
{
    /**
     * Returns the region, or null when no region has this id.
     */
    Region findRegion(Integer regionId);

    /**
     * Returns the region with this id; callers pass ids of regions that exist.
     */
    Region getRegion(Integer regionId);
}
