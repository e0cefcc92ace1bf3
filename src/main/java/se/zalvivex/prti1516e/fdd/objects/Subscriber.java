package se.zalvivex.prti1516e.fdd.objects;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import se.zalvivex.prti1516e.fdd.AttributeDefinition;
import se.zalvivex.prti1516e.fdd.ddm.Region;

/**
 * The federate side an attribute state works for: it names the federate, finds its regions by id,
 * supplies the attribute values it subscribes to, and decides how region sets are copied.
 */
public interface Subscriber {

    /**
     * The values the subscriber asked for.
     */
    interface Handle {

        /**
         * All values, unfiltered.
         */
        List<AttributeDefinition> getValues();

        /**
         * The values that are in the given list.
         */
        List<AttributeDefinition> filter(ArrayList<AttributeDefinition> list);
    }

    /**
     * Builds new region sets from old ones; the sets held by attribute states are never changed in
     * place, so readers can iterate them without locking.
     */
    interface RegionSetOps {

        Set<Region> add(Set<Region> regions, Region region);

        Set<Region> remove(Set<Region> regions, Region region);

        Set<Region> copyOf(Set<Region> regions);
    }

    Handle getHandle();

    String getName();

    /**
     * Returns the subscriber's region with this id, or null.
     */
    Region getRegion(int regionId);

    RegionSetOps getRegionSetOps();
}
