package se.zalvivex.prti1516e.model;

/**
 * Tells the LRC to resign its federate, as ordered by an operator or the heartbeat check.
 */
public class RequestResign extends Request1516
{
    static final long serialVersionUID = 1579039393L;

    public RequestResign()
    {
    }

    @Override
    public void execute(RequestVisitor visitor)
    {
        visitor.executeRequest(this);
    }
}
