package se.zalvivex.prti1516e.model;

/**
 * A request of the 1516 model. A local request runs at the CRC through executeLocal; any other is
 * sent to the LRC, which runs it through execute.
 */
public abstract class Request1516 extends Request
{
    static final long serialVersionUID = 4521667830715548961L;

    public Request1516()
    {
    }

    public abstract void execute(RequestVisitor visitor);

    public boolean isLocal()
    {
        return false;
    }

    public void executeLocal(LocalRequestVisitor visitor)
    {
        throw new UnsupportedOperationException(getClass().getName() + " is not a local request");
    }
}
