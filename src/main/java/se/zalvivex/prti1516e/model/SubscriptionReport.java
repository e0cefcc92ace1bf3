package se.zalvivex.prti1516e.model;

/**
 * The federate's publications and subscriptions as text.
 */
public class SubscriptionReport extends Report
{
    static final long serialVersionUID = 232106083L;

    private final String _report;

    public SubscriptionReport(String federationName, int federateId, String report)
    {
        super(federationName, federateId);
        _report = report;
    }

    public String getReport()
    {
        return _report;
    }
}
