package se.zalvivex.prti1516e.model;

/**
 * Runs the requests that the CRC answers itself, without asking the LRC.
 */
public interface LocalRequestVisitor
{
    public void executeRequest(RequestProperties properties);
}
