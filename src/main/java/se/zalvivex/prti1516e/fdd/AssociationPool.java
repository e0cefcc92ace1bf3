package se.zalvivex.prti1516e.fdd;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The region associations a federate keeps.
 */
public class AssociationPool
{
    private final List<RegionAssociation> _associations = new CopyOnWriteArrayList<RegionAssociation>();

    /**
     * A snapshot-safe view: iterating it while associations are added or removed is allowed.
     */
    public Iterable<RegionAssociation> associations()
    {
        return _associations;
    }

    /**
     * Invalidates every association, keeping them.
     */
    public void reset()
    {
        for (RegionAssociation association : _associations) {
            association.invalidate();
        }
    }

    /**
     * Drops every association.
     */
    public void clear()
    {
        _associations.clear();
    }

    @Override
    public String toString()
    {
        return "AssociationPool(" + _associations.size() + ")";
    }
}
