package se.zalvivex.prti1516e.model;

/**
 * Asks the LRC for a dump of its internal state.
 */
public class RequestDump extends Request1516
{
    static final long serialVersionUID = 1554618017L;

    public RequestDump()
    {
    }

    @Override
    public void execute(RequestVisitor visitor)
    {
        visitor.executeRequest(this);
    }
}
