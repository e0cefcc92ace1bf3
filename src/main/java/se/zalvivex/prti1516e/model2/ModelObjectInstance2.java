package se.zalvivex.prti1516e.model2;

/**
 * The Model part of an ObjectInstance displayed on the pvis GUI. All commands to the ObjectInstance are done through this interface; none of the
 * fields in it should ever be set by its view.
 */
public abstract class ModelObjectInstance2 {

    /**
     * Boxed Integer, while ModelFederation2.getObjectInstance takes a plain int.
     */
    public abstract Integer getId();
    public abstract String getName();
    public abstract String getObjectClassName();
    public abstract int getOwnerId();
    public abstract int getProducingFederateId();
    public abstract ModelObjectInstance2 createSnapshot();
}
