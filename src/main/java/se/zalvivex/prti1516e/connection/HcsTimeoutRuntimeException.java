package se.zalvivex.prti1516e.connection;

/**
 * No return arrived in time, or the connection broke while waiting for it.
 */
public class HcsTimeoutRuntimeException extends RuntimeException
{
    public HcsTimeoutRuntimeException(String message)
    {
        super(message);
    }
}
