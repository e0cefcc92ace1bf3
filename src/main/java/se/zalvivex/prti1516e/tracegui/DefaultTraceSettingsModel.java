package se.zalvivex.prti1516e.tracegui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Observable;
import java.util.Properties;

import se.zalvivex.prti1516e.tracesettings.TraceSettingsModel;

/**
 * Trace settings kept as the properties of a logging file. Keys the editor does not know are kept
 * and written back unchanged.
 */
public class DefaultTraceSettingsModel extends Observable implements TraceSettingsModel {

    private Properties properties = new Properties();
    private File file;
    private boolean modified;

    @Override
    public boolean isEnabled(String key) {
        return Boolean.parseBoolean(properties.getProperty(key, "false").trim());
    }

    @Override
    public void setEnabled(String key, boolean enabled) {
        if (isEnabled(key) == enabled && properties.containsKey(key)) {
            return;
        }
        properties.setProperty(key, String.valueOf(enabled));
        modified = true;
        changed();
    }

    @Override
    public boolean isModified() {
        return modified;
    }

    @Override
    public String getName() {
        return file == null ? "Untitled" : file.getName();
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public void setFile(File file) {
        this.file = file;
        changed();
    }

    @Override
    public boolean hasFile() {
        return file != null;
    }

    @Override
    public void clear() {
        properties = new Properties();
        modified = false;
        changed();
    }

    /** The properties are replaced only once the whole file is read. */
    @Override
    public void load(File file) throws IOException {
        Properties loaded = new Properties();
        InputStream in = new FileInputStream(file);
        try {
            loaded.load(in);
        } finally {
            in.close();
        }
        properties = loaded;
        modified = false;
        changed();
    }

    @Override
    public void save(File file) throws IOException {
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create directory " + dir);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            properties.store(out, "Trace settings");
        } finally {
            out.close();
        }
        modified = false;
        changed();
    }

    private void changed() {
        setChanged();
        notifyObservers();
    }
}
