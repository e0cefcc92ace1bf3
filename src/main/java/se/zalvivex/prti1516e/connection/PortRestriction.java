package se.zalvivex.prti1516e.connection;

/**
 * Which ports of a range may be used.
 */
public enum PortRestriction
{
    All,
    OnlyEven,
    OnlyOdd;

    public boolean isValid(int port)
    {
        switch (this)
        {
            case OnlyEven:
                return port % 2 == 0;
            case OnlyOdd:
                return port % 2 != 0;
            default:
                return true;
        }
    }
}
