package se.zalvivex.prti1516e.model;

/**
 * A report that is plain text, for example the answer to a StringRequest.
 */
public class StringReport extends Report
{
    static final long serialVersionUID = 1468360853L;

    private final String _report;

    public StringReport(String federationName, int federateId, String report)
    {
        super(federationName, federateId);
        _report = report;
    }

    public String getReport()
    {
        return _report;
    }
}
