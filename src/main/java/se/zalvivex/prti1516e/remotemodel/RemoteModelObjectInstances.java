package se.zalvivex.prti1516e.remotemodel;

import java.io.Serializable;

import se.zalvivex.prti1516e.model.ModelObjectInstance;
import se.zalvivex.prti1516e.model.ModelObjectInstances;

/**
 * Serializable copy of a federation's object instances: the count and, below the display limit,
 * each instance.
 */
public class RemoteModelObjectInstances implements Serializable
{
    private static final long serialVersionUID = 1937208765300652417L;

    private final int _count;
    private final RemoteModelObjectInstance[] _objectInstances;

    public RemoteModelObjectInstances(ModelObjectInstances instances)
    {
        _count = instances.getCount();
        ModelObjectInstance[] source = instances.getObjectInstances();
        _objectInstances = new RemoteModelObjectInstance[source.length];
        for (int i = 0; i < source.length; i++) {
            _objectInstances[i] = new RemoteModelObjectInstance(source[i]);
        }
    }
}
