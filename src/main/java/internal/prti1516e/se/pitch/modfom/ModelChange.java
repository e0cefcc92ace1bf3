package internal.prti1516e.se.pitch.modfom;

/**
 * One change a merge made, with a description naming what changed (for example
 * "HLAobjectRoot.Car:Speed").
 */
public class ModelChange {

    private final ChangeType changeType;
    private final String description;

    public ModelChange(ChangeType changeType, String description) {
        this.changeType = changeType;
        this.description = description;
    }

    public ChangeType getChangeType() {
        return changeType;
    }

    @Override
    public String toString() {
        return changeType + " " + description;
    }
}
