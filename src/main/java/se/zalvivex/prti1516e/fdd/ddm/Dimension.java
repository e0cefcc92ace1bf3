package se.zalvivex.prti1516e.fdd.ddm;

import java.io.Serializable;

import se.zalvivex.prti1516e.handles.DimensionHandleImpl;

/**
 * A dimension of the federation's FDD: its id and name, its upper bound (ranges lie in
 * [0, upperBound)) and, when the FDD gives one, the default range used for regions that do not
 * specify this dimension.
 */
public class Dimension implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final Integer _id;
    private final String _name;
    private final long _upperBound;
    private final String _normalization;
    private final boolean _hasDefaultRange;
    private final long _defaultLower;
    private final long _defaultUpper;

    public Dimension(Integer id, String name, long upperBound, String normalization,
                     boolean hasDefaultRange, long defaultLower, long defaultUpper)
    {
        _id = id;
        _name = name;
        _upperBound = upperBound;
        _normalization = normalization;
        _hasDefaultRange = hasDefaultRange;
        _defaultLower = defaultLower;
        _defaultUpper = defaultUpper;
    }

    public Integer getId()
    {
        return _id;
    }

    public DimensionHandleImpl getHandle()
    {
        return DimensionHandleImpl.intern(_id.intValue());
    }

    public String getName()
    {
        return _name;
    }

    public long getUpperBound()
    {
        return _upperBound;
    }

    public String getNormalization()
    {
        return _normalization;
    }

    /**
     * False when the FDD says the dimension is "Excluded": a region without this dimension then
     * does not restrict it.
     */
    public boolean hasDefaultRange()
    {
        return _hasDefaultRange;
    }

    public long getDefaultLower()
    {
        return _defaultLower;
    }

    public long getDefaultUpper()
    {
        return _defaultUpper;
    }

    @Override
    public String toString()
    {
        return _name;
    }
}
