package se.zalvivex.prti1516e.remotemodel;

import java.io.Serializable;

import se.zalvivex.prti1516e.model.ModelObjectInstance;

/**
 * Serializable copy of an object instance.
 */
public class RemoteModelObjectInstance implements Serializable
{
    private static final long serialVersionUID = -8805527213377003541L;

    private final Integer _id;
    private final String _name;
    private final String _objectClassName;
    private final int _producingFederateId;

    public RemoteModelObjectInstance(ModelObjectInstance instance)
    {
        _id = instance.getId();
        _name = instance.getName();
        _objectClassName = instance.getObjectClassName();
        _producingFederateId = instance.getProducingFederateId();
    }
}
