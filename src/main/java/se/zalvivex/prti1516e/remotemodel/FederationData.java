package se.zalvivex.prti1516e.remotemodel;

import java.io.Serializable;

import se.zalvivex.prti1516e.model.ModelFederation;

/**
 * Serializable copy of the fields of a federation that a remote GUI lists.
 */
public class FederationData implements Serializable
{
    private static final long serialVersionUID = 7398251190266520563L;

    private final String _name;
    private final String _fddFile;
    private final long _startTime;

    public FederationData(ModelFederation federation)
    {
        _name = federation.getName();
        _fddFile = federation.getFddFile();
        _startTime = federation.getStartTime();
    }
}
