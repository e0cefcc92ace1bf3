package se.zalvivex.prti1516e.connection;

/**
 * A transport could not listen or connect. Messages may be message keys with arguments separated
 * by '||'.
 */
public class HcsException extends Exception
{
    public HcsException(String message)
    {
        super(message);
    }

    public HcsException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public HcsException(Throwable cause)
    {
        super(cause.getMessage(), cause);
    }
}
