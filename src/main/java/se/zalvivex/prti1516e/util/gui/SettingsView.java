package se.zalvivex.prti1516e.util.gui;

/**
 * A view editing a settings model.
 */
public interface SettingsView {

    /** Shows the model's current values. */
    void updateView();

    /** Writes the values being edited into the model. */
    void applyEdits();
}
