package se.zalvivex.prti1516e.info;

import hla.rti1516e.FederationExecutionInformation;

/**
 * A federation execution as a bean, so the SELECT command can query "federations" by property.
 */
public class FederationInfo
{
    private final String name;
    private final String logicalTimeImplementationName;

    public FederationInfo(FederationExecutionInformation information)
    {
        name = information.federationExecutionName;
        logicalTimeImplementationName = information.logicalTimeImplementationName;
    }

    public String getName()
    {
        return name;
    }

    public String getLogicalTimeImplementationName()
    {
        return logicalTimeImplementationName;
    }

    @Override
    public String toString()
    {
        return name + " (" + logicalTimeImplementationName + ")";
    }
}
