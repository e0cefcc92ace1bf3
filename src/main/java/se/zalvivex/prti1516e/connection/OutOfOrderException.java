package se.zalvivex.prti1516e.connection;

/**
 * Thrown by a receiver that cannot take this packet before others; the packet is offered again
 * later.
 */
public class OutOfOrderException extends Exception
{
    public OutOfOrderException()
    {
    }

    public OutOfOrderException(String message)
    {
        super(message);
    }
}
