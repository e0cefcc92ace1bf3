package se.zalvivex.prti1516e.model;

/**
 * Asks the LRC for a table of the object instances the federate knows.
 */
public class RequestInstances extends Request1516
{
    static final long serialVersionUID = 2686961194L;

    public RequestInstances()
    {
    }

    @Override
    public void execute(RequestVisitor visitor)
    {
        visitor.executeRequest(this);
    }
}
