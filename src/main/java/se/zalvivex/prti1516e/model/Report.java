package se.zalvivex.prti1516e.model;

import java.io.Serializable;

/**
 * An answer from a federate, or from the CRC on its behalf, that the monitoring views show. Reports
 * travel serialized from the LRC to the CRC.
 */
public abstract class Report implements Serializable
{
    static final long serialVersionUID = 2976541360914451197L;

    private final String _federationName;
    private final int _federateId;

    protected Report(String federationName, int federateId)
    {
        _federationName = federationName;
        _federateId = federateId;
    }
}
