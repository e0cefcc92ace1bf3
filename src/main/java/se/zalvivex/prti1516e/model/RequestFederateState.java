package se.zalvivex.prti1516e.model;

/**
 * Asks the LRC for the federate's state and trace flags.
 */
public class RequestFederateState extends Request1516
{
    static final long serialVersionUID = 2631370561L;

    public RequestFederateState()
    {
    }

    @Override
    public void execute(RequestVisitor visitor)
    {
        visitor.executeRequest(this);
    }
}
