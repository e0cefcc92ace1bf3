package se.zalvivex.prti1516e.remotemodel;

import java.io.Serializable;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;

/**
 * Serializable copy of a federate's time state.
 */
public class RemoteFederateTimeData implements Serializable
{
    private static final long serialVersionUID = 4608711262193514870L;

    private final LogicalTime _time;
    private final LogicalTime _lbts;
    private final LogicalTime _mnet;
    private final LogicalTimeInterval _lookahead;
    private final boolean _regulating;
    private final boolean _constrained;
    private final int _timeRequestCycleCount;
    private final int _timeGrantCycleCount;

    public RemoteFederateTimeData(LogicalTime time, LogicalTime lbts, LogicalTime mnet,
                                  LogicalTimeInterval lookahead, boolean regulating, boolean constrained,
                                  int timeRequestCycleCount, int timeGrantCycleCount)
    {
        _time = time;
        _lbts = lbts;
        _mnet = mnet;
        _lookahead = lookahead;
        _regulating = regulating;
        _constrained = constrained;
        _timeRequestCycleCount = timeRequestCycleCount;
        _timeGrantCycleCount = timeGrantCycleCount;
    }
}
