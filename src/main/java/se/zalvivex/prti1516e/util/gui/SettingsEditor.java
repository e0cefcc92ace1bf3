package se.zalvivex.prti1516e.util.gui;

/**
 * A settings view told when to write its edits (onApply) and when the model changed
 * (onModelUpdated).
 */
public interface SettingsEditor extends SettingsView {

    void onApply();

    void onModelUpdated();

    @Override
    default void updateView() {
        onModelUpdated();
    }

    @Override
    default void applyEdits() {
        onApply();
    }
}
