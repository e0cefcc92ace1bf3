package se.zalvivex.prti1516e.explorer.federations;

import se.zalvivex.prti1516e.model.ModelFederate;

/**
 * One row of the time graph: a federate's time values as numbers, read from the model on
 * update(), and the time base the graph row starts at. A time that is final or unknown reads as
 * Long.MAX_VALUE (as a double), which the renderer treats as unset.
 */
class FederateTimeData
{
    private static final double UNSET = (double) Long.MAX_VALUE;

    private final ModelFederate _federate;
    private final TimeConverter _converter;

    private int _row;
    private long _timeBase;
    private boolean _regulating;
    private boolean _constrained;
    private double _logicalTime;
    private double _galt;
    private double _lookahead;
    private int _timeCycles;

    FederateTimeData(ModelFederate federate, TimeConverter converter)
    {
        _federate = federate;
        _converter = converter;
        update();
    }

    /** Re-reads the federate's time state from the model. */
    void update()
    {
        _regulating = _federate.isTimeRegulating();
        _constrained = _federate.isTimeConstrained();
        _logicalTime = toValue(_converter.getTimeValue(_federate.getTime()));
        _galt = toValue(_converter.getTimeValue(_federate.getLBTS()));
        _lookahead = _federate.getLookahead() == null ? 0.0 : _converter.getIntervalValue(_federate.getLookahead());
        _timeCycles = _federate.getTimeGrantCycleCount();
    }

    private static double toValue(double value)
    {
        return Double.isInfinite(value) || Double.isNaN(value) ? UNSET : value;
    }

    void setRow(int row)
    {
        _row = row;
    }

    int getRow()
    {
        return _row;
    }

    void setTimeBase(long timeBase)
    {
        _timeBase = timeBase;
    }

    long getTimeBase()
    {
        return _timeBase;
    }

    boolean isRegulating()
    {
        return _regulating;
    }

    boolean isConstrained()
    {
        return _constrained;
    }

    /** The federate's current (granted) logical time. */
    double getLogicalTime()
    {
        return _logicalTime;
    }

    double getGrantedTime()
    {
        return _logicalTime;
    }

    /**
     * The time the federate last asked to advance to. The model reports only granted times, so
     * this is the granted time.
     */
    double getRequestedTime()
    {
        return _logicalTime;
    }

    /** The greatest time the federate may advance to (GALT); beyond it the graph is hatched. */
    double getLookAheadTime()
    {
        return _galt;
    }

    double getLookahead()
    {
        return _lookahead;
    }

    int getFederateHandle()
    {
        return _federate.getId();
    }

    String getFederateName()
    {
        return _federate.getName();
    }

    String getFederateType()
    {
        return _federate.getType();
    }

    int getTimeCycles()
    {
        return _timeCycles;
    }
}
