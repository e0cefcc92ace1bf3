package se.zalvivex.prti1516e.model;

/**
 * The Model part of an ObjectInstance displayed on the pvis GUI. None of the fields in it should
 * ever be set by its view.
 */
public abstract class ModelObjectInstance
{
    public abstract Integer getId();
    public abstract String getName();
    public abstract String getObjectClassName();
    public abstract int getProducingFederateId();
}
