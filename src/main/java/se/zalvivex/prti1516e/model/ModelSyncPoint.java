package se.zalvivex.prti1516e.model;

/**
 * The model part of a sync point displayed on the pvis GUI. None of the fields in it should ever
 * be set by its view.
 */
public abstract class ModelSyncPoint
{
    public abstract String getLabel();
    public abstract Integer[] getPendingFederates();
    public abstract Integer[] getAchievedFederates();
    public abstract Long getRegisterTime();
    public abstract Long getAchieveTime();
}
