package se.zalvivex.prti1516e.remotemodel;

import java.io.Serializable;

import se.zalvivex.prti1516e.model.ModelFederate;

/**
 * Names a federate whose data changed: its federation and its id.
 */
public class FederateIdentifier implements Serializable
{
    private static final long serialVersionUID = -5136627708339920171L;

    private final String _federationName;
    private final Integer _federateId;

    public FederateIdentifier(ModelFederate federate)
    {
        _federationName = federate.getFedExName();
        _federateId = federate.getId();
    }
}
