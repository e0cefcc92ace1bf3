package se.zalvivex.prti1516e.model;

import se.zalvivex.prti1516e.common.TraceFlags;

/**
 * The answer to RequestFederateState: the trace flags the federate's LRC runs with.
 */
public class ReportFederateState extends Report
{
    static final long serialVersionUID = -3390418417120926115L;

    private final TraceFlags _traceFlags;

    public ReportFederateState(String federationName, int federateId, TraceFlags traceFlags)
    {
        super(federationName, federateId);
        _traceFlags = traceFlags;
    }

    public TraceFlags getTraceFlags()
    {
        return _traceFlags;
    }
}
