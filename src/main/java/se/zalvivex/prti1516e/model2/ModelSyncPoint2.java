package se.zalvivex.prti1516e.model2;

/**
 * The model part of a sync point displayed on the pvis GUI. All commands to the sync point are done through this interface; none of the
 * fields in it should ever be set by its view.
 */
public abstract class ModelSyncPoint2 {
    public abstract String getLabel();

    /**
     * Federates are named by Integer ids, the type ModelFederate2.getId returns.
     */
    public abstract Integer[] getPendingFederates();

    public abstract Integer[] getAchievedFederates();

    public abstract Long getRegisterTime();

    public abstract Long getAchieveTime();
    public abstract ModelSyncPoint2 createSnapshot();
}
