package se.zalvivex.prti1516e.model;

import se.zalvivex.prti1516e.common.LogEvent;

/**
 * A log event raised in an LRC; the CRC records it in its event log before passing it on.
 */
public class ReportEvent extends Report
{
    static final long serialVersionUID = -7723155012374098671L;

    private final LogEvent _event;

    public ReportEvent(String federationName, int federateId, LogEvent event)
    {
        super(federationName, federateId);
        _event = event;
    }

    public LogEvent getEvent()
    {
        return _event;
    }
}
