package se.zalvivex.prti1516e.remotemodel;

import java.io.Serializable;

import se.zalvivex.prti1516e.model.ModelFederate;

/**
 * Serializable copy of the fields of a federate that a remote GUI shows.
 */
public class RemoteFederateData implements Serializable
{
    private static final long serialVersionUID = -1648930212237160713L;

    private final Integer _id;
    private final boolean _joined;
    private final String _host;
    private final String _name;
    private final String _type;
    private final String _federationName;
    private final String _address;
    private final String _bestEffortPort;
    private final String _adapterDescription;
    private final long _joinTime;
    private final String _lrcVersion;
    private final String _advertisedIp;
    private final String _boosterInfo;

    public RemoteFederateData(ModelFederate federate)
    {
        _id = federate.getId();
        _joined = federate.isJoined();
        _host = federate.getHost();
        _name = federate.getName();
        _type = federate.getType();
        _federationName = federate.getFedExName();
        _address = federate.getAddress();
        _bestEffortPort = federate.getBestEffortPort();
        _adapterDescription = federate.getAdapterDescription();
        _joinTime = federate.getJoinTime();
        _lrcVersion = federate.getLrcVersion();
        _advertisedIp = federate.getAdvertisedIP();
        _boosterInfo = federate.getBoosterInfo();
    }
}
