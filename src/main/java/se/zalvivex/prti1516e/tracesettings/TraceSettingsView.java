package se.zalvivex.prti1516e.tracesettings;

/**
 * A view editing a TraceSettingsModel.
 */
public interface TraceSettingsView {

    /** Shows the model's current values. */
    void updateView();

    /** Writes the values being edited into the model. */
    void updateModel();
}
