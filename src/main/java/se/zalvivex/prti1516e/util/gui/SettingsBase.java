package se.zalvivex.prti1516e.util.gui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Base of a settings editor's model: the file the settings come from, whether they hold unsaved
 * changes, and the messages raised while loading. Observers are told of every change.
 */
public abstract class SettingsBase extends Observable {

    private File _currentFile;
    private boolean _unsavedChanges;
    private final List<String> _loadWarnings = new ArrayList<String>();

    /** A named set of values that can be applied to the settings. */
    public interface Preset {
        String getName();

        String getDescription();
    }

    /** Loads and lists the presets. */
    public interface PresetLoader {
        void loadPresets(File[] files);

        Preset[] getPresets();
    }

    public abstract PresetLoader getPresetLoader();

    /** The values were changed by the user or by the program: they differ from the file. */
    protected void notifyChanged() {
        _unsavedChanges = true;
        setChanged();
        notifyObservers();
    }

    /** The values were loaded or saved: they match the file. */
    protected void notifyUpdated() {
        _unsavedChanges = false;
        setChanged();
        notifyObservers();
    }

    /** Marks the values changed, e.g. after an edit in the view. */
    public void markChanged() {
        notifyChanged();
    }

    public boolean hasUnsavedChanges() {
        return _unsavedChanges;
    }

    /**
     * Keeps a message for the user, shown once the current load has finished (see
     * getLoadWarnings).
     */
    protected void showMessage(String message) {
        synchronized (_loadWarnings) {
            _loadWarnings.add(message);
        }
    }

    public boolean hasLoadWarnings() {
        synchronized (_loadWarnings) {
            return !_loadWarnings.isEmpty();
        }
    }

    /**
     * @return the messages raised since they were last fetched, one a paragraph; they are then
     *         forgotten
     */
    public String getLoadWarnings() {
        synchronized (_loadWarnings) {
            StringBuilder text = new StringBuilder();
            boolean html = false;
            for (String warning : _loadWarnings) {
                html |= warning.startsWith("<html>");
            }
            for (String warning : _loadWarnings) {
                if (text.length() > 0) {
                    text.append(html ? "<br><br>" : "\n\n");
                }
                text.append(html ? warning.replaceFirst("^<html>", "") : warning);
            }
            _loadWarnings.clear();
            return html ? "<html>" + text : text.toString();
        }
    }

    public File getFile() {
        return _currentFile;
    }

    public boolean hasFile() {
        return _currentFile != null;
    }

    public void setCurrentFile(File file) {
        _currentFile = file;
        setChanged();
        notifyObservers();
    }

    /** @return the file's name, or "Untitled" before a file is chosen */
    public String getDisplayName() {
        return _currentFile == null ? "Untitled" : _currentFile.getName();
    }

    /** Forgets the changes: the values count as saved. */
    public void reset() {
        _unsavedChanges = false;
        setChanged();
        notifyObservers();
    }
}
