package se.zalvivex.prti1516e.fdd.interactions;

import java.io.Serializable;

import se.zalvivex.prti1516e.fdd.ddm.Region;

/**
 * One subscription of a federate to an interaction class, with the region it subscribes with. An
 * active subscription receives the interactions; a passive one only counts as interest.
 */
public class InteractionClassSubscribeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Integer _classId;
    private final Region _region;
    private volatile boolean _active;

    public InteractionClassSubscribeInfo(Integer classId, Region region, boolean active) {
        _classId = classId;
        _region = region;
        _active = active;
    }

    /**
     * The id of the interaction class subscribed to.
     */
    public Integer getClassHandle() {
        return _classId;
    }

    public Region getRegion() {
        return _region;
    }

    public boolean isActive() {
        return _active;
    }

    public void setActive(boolean active) {
        _active = active;
    }

    public boolean isPassive() {
        return !_active;
    }

    /**
     * "Active" or "Passive".
     */
    public String getMode() {
        return _active ? "Active" : "Passive";
    }

    @Override
    public String toString() {
        return "Subscription<" + _classId + ", " + getMode() + ", " + _region + ">";
    }
}
