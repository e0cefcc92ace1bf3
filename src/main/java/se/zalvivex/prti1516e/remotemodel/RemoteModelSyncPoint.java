package se.zalvivex.prti1516e.remotemodel;

import java.io.Serializable;

import se.zalvivex.prti1516e.model.ModelSyncPoint;

/**
 * Serializable copy of a synchronization point.
 */
public class RemoteModelSyncPoint implements Serializable
{
    private static final long serialVersionUID = -2941670238845136219L;

    private final String _label;
    private final Integer[] _pendingFederates;
    private final Integer[] _achievedFederates;
    private final Long _registerTime;
    private final Long _achieveTime;

    public RemoteModelSyncPoint(ModelSyncPoint syncPoint)
    {
        _label = syncPoint.getLabel();
        _pendingFederates = syncPoint.getPendingFederates();
        _achievedFederates = syncPoint.getAchievedFederates();
        _registerTime = syncPoint.getRegisterTime();
        _achieveTime = syncPoint.getAchieveTime();
    }
}
