package se.zalvivex.prti1516e.model;

/**
 * Asks for the settings the federate's LRC reported when it connected. The CRC already holds
 * them, so this request is answered locally.
 */
public class RequestProperties extends Request1516
{
    static final long serialVersionUID = -2300972364508337815L;

    @Override
    public boolean isLocal()
    {
        return true;
    }

    @Override
    public void executeLocal(LocalRequestVisitor visitor)
    {
        visitor.executeRequest(this);
    }

    @Override
    public void execute(RequestVisitor visitor)
    {
        throw new UnsupportedOperationException("RequestProperties is answered by the CRC");
    }
}
