package se.zalvivex.prti1516e.fdd.ddm;

import java.io.Serializable;

/**
 * The bounds a region has for one dimension. The current bounds change with set; the committed
 * bounds take them over on commit and are what other federates see. A new range starts committed
 * with its given bounds; -1 stands for "no bounds yet".
 */
public class Range implements Serializable
{
    private static final long serialVersionUID = 1L;

    private long _lower;
    private long _upper;
    private long _committedLower;
    private long _committedUpper;

    public Range(long lower, long upper)
    {
        _lower = lower;
        _upper = upper;
        _committedLower = lower;
        _committedUpper = upper;
    }

    public long getLower()
    {
        return _lower;
    }

    public long getUpper()
    {
        return _upper;
    }

    public void set(long lower, long upper)
    {
        _lower = lower;
        _upper = upper;
    }

    public void commit()
    {
        _committedLower = _lower;
        _committedUpper = _upper;
    }

    public long getCommittedLower()
    {
        return _committedLower;
    }

    public long getCommittedUpper()
    {
        return _committedUpper;
    }

    /**
     * Ranges are half open, [lower, upper). Two ranges overlap when each starts before the other
     * ends; a range of one point [a, a) overlaps a range that contains a.
     */
    public boolean overlaps(Range other)
    {
        return overlaps(_lower, _upper, other._lower, other._upper);
    }

    static boolean overlaps(long lowerA, long upperA, long lowerB, long upperB)
    {
        return (lowerA == lowerB) || (lowerA < upperB && lowerB < upperA);
    }

    @Override
    public String toString()
    {
        return "[" + _lower + ".." + _upper + ")";
    }
}
