package se.zalvivex.prti1516e.fdd.objects;

import java.io.Serializable;

import se.zalvivex.prti1516e.fdd.ddm.Region;

/**
 * One subscription of a federate to an attribute, made through an object class (the class the
 * federate subscribed at, which may be a subclass of the attribute's declaring class), with a
 * region and a maximum update rate (Double.MAX_VALUE for no limit). An active subscription receives updates; a
 * passive one only counts as interest.
 */
public class ObjectClassSubscribeInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final Integer _classId;
    private final Region _region;
    private volatile boolean _active;
    private volatile double _rate;

    public ObjectClassSubscribeInfo(Integer classId, Region region, boolean active, double rate)
    {
        _classId = classId;
        _region = region;
        _active = active;
        _rate = rate;
    }

    /**
     * The id of the object class subscribed at.
     */
    public Integer getClassHandle()
    {
        return _classId;
    }

    public Integer getClassId()
    {
        return _classId;
    }

    public Region getRegion()
    {
        return _region;
    }

    public boolean isActive()
    {
        return _active;
    }

    public boolean isPassive()
    {
        return !_active;
    }

    /**
     * "Active" or "Passive".
     */
    public String getMode()
    {
        return _active ? "Active" : "Passive";
    }

    public double getRate()
    {
        return _rate;
    }

    void update(boolean active, double rate)
    {
        _active = active;
        _rate = rate;
    }

    @Override
    public String toString()
    {
        return "Subscription<" + _classId + ", " + getMode() + ", " + _rate + ", " + _region + ">";
    }
}
