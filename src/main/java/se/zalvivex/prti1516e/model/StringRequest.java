package se.zalvivex.prti1516e.model;

/**
 * A text command for the LRC, for example "threads" or "regions"; the LRC answers with a report.
 */
public class StringRequest extends Request1516
{
    static final long serialVersionUID = 8126543129402713155L;

    public final String _command;

    public StringRequest(String command)
    {
        _command = command;
    }

    @Override
    public void execute(RequestVisitor visitor)
    {
        visitor.executeRequest(this);
    }
}
