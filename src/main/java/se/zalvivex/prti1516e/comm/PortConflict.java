package se.zalvivex.prti1516e.comm;

/**
 * A connection would reach this component itself, or otherwise clash with its own ports; a sign of
 * a configuration error.
 */
public class PortConflict extends Exception
{
    public PortConflict(String message)
    {
        super(message);
    }
}
