package se.zalvivex.prti1516e.navigation;

import java.util.List;

/**
 * A node the CRC's command line walks with INSPECT, GO, BACK and a bare number: the root, the
 * CRC, a federation and the lists under it.
 */
public interface NavigationNode
{
    /** @return the child with this id, or null */
    public NavigationNode getChildByName(String id);

    /** @return the child listed at this position, or null */
    public NavigationNode getChildAt(int index);

    /** @return the NavigationItems INSPECT prints, or null */
    public List getItems();

    /** @return the name of the node in the printed path */
    public String getName();
}
