package se.zalvivex.prti1516e.model;

/**
 * A view that shows the reports its federate sends.
 */
public interface ReportHandler
{
    public void handleReport(Report report);
}
