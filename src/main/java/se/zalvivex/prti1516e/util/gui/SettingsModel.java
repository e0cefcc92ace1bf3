package se.zalvivex.prti1516e.util.gui;

import java.io.File;
import java.util.Observable;

/**
 * The state a settings editor keeps besides the settings: the file they come from and whether
 * they were changed since loaded or saved. Observers are told of every change of that state.
 */
public abstract class SettingsModel extends Observable {

    private File _file;
    private boolean _modified;

    /** A named set of values that can be applied to the settings. */
    public interface PresetInfo {
        String getName();

        String getDescription();
    }

    /** Loads and lists the presets. */
    public interface PresetLoader {
        void loadPresets(File[] presetFiles);

        PresetInfo[] getPresets();
    }

    public abstract PresetLoader getPresetLoader();

    public boolean isModified() {
        return _modified;
    }

    public void markModified() {
        setModified(true);
    }

    public void markUnmodified() {
        setModified(false);
    }

    private void setModified(boolean modified) {
        synchronized (this) {
            _modified = modified;
        }
        setChanged();
        notifyObservers();
    }

    public File getFile() {
        return _file;
    }

    public void setFile(File file) {
        _file = file;
        setChanged();
        notifyObservers();
    }

    public boolean hasFile() {
        return _file != null;
    }

    /** @return the file's path, or "Untitled" before a file is chosen */
    public String getFileName() {
        return _file == null ? "Untitled" : _file.getPath();
    }

    /** Forgets the changes: the model counts as unmodified. */
    public void reset() {
        markUnmodified();
    }
}
