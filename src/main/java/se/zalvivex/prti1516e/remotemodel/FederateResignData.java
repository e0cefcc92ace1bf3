package se.zalvivex.prti1516e.remotemodel;

import java.io.Serializable;

import se.zalvivex.prti1516e.model.ModelFederate;

/**
 * Serializable copy of a federate that has resigned.
 */
public class FederateResignData implements Serializable
{
    private static final long serialVersionUID = 2231564950772283146L;

    private final String _federationName;
    private final Integer _federateId;
    private final String _name;
    private final String _resignInfo;

    public FederateResignData(ModelFederate federate)
    {
        _federationName = federate.getFedExName();
        _federateId = federate.getId();
        _name = federate.getName();
        _resignInfo = federate.getResignInfo();
    }
}
