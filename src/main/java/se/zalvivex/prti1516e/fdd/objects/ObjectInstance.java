package se.zalvivex.prti1516e.fdd.objects;

import se.zalvivex.prti1516e.fdd.ddm.Region;

/**
 * Something the attribute states of an object instance belong to; attribute states record it as
 * an owner.
 */
public interface ObjectInstance {

    /**
     * The federate the owner stands for.
     */
    Integer getFederateId();

    /**
     * The region with this handle as the owner knows it, or null.
     */
    Region findRegion(Integer handle);
}
