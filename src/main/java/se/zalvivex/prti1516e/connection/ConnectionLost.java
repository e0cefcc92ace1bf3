package se.zalvivex.prti1516e.connection;

/**
 * The link to the peer is gone, so a send or request cannot complete.
 */
public class ConnectionLost extends RuntimeException
{
    public ConnectionLost(String message)
    {
        super(message);
    }

    public ConnectionLost(String message, Throwable cause)
    {
        super(message, cause);
    }
}
