package se.zalvivex.prti1516e.connection;

/**
 * A connection would join two parties that must not be joined, such as one process with itself.
 */
public class HcsPortConflictException extends HcsException
{
    public HcsPortConflictException(String message)
    {
        super(message);
    }
}
