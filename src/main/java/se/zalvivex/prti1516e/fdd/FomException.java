package se.zalvivex.prti1516e.fdd;

/**
 * A FOM module or the merged FDD is not valid for use by the RTI.
 */
public class FomException extends Exception
{
    private static final long serialVersionUID = 1L;

    public FomException(String message)
    {
        super(message);
    }
}
