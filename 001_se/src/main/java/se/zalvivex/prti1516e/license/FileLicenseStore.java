/*
 * Keeps license strings in a properties file in the given directory, loaded once at construction
 * and rewritten whole on each save or removal. The single "data" value lives in a user Preferences
 * node of the given name. lookup reads only the in-memory properties, so file changes after
 * opening are not seen.
 */
package se.zalvivex.prti1516e.license;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.prefs.Preferences;

public class FileLicenseStore implements LicenseLock {
    protected final File file;
    protected final Properties properties = new Properties();
    private final Preferences preferences;

    private FileLicenseStore(String filename, Preferences preferences, String directory) {
        file = new File(directory, filename);
        this.preferences = preferences;
        loadFile();
    }

    public static FileLicenseStore open(String filename, String nodeName, String directory) {
        Preferences userRoot = Preferences.userRoot();
        Preferences node =  userRoot.node(nodeName);
        return new FileLicenseStore(filename, node, directory);
    }

    public String lookup(String index) {
        return properties.getProperty(index);
    }


    public String readData() {
        return preferences.get("data", null);
    }

    /**
     * The return value reflects only the file write; the preference is set either way.
     */
    public boolean save(String index, String license, String expiryDate) {
        properties.put(index, license);
        preferences.put("data", expiryDate);
        return saveFile();
    }

    /**
     * Touches only the preference, without flushing, and reports true regardless.
     */
    public boolean writeData(String expiryDate) {
        preferences.put("data", expiryDate);
        return true;
    }

    public boolean removeKey(String key) {
        // Stores an empty string instead of deleting, so lookup then returns "" rather than null.
        properties.put(key, "");
        return saveFile();
    }

    public boolean clearData() {
        preferences.remove("data");
        return true;
    }

    private void loadFile() {
        InputStream fi;
        try {
            if (file.exists()) {
                fi = new FileInputStream(file);
                properties.load(fi);
                fi.close();
            }
        } catch (IOException e) {
            // Couldnt load. Just start with empty properties.
        }
    }

    private boolean saveFile() {
        OutputStream fOut;
        try {
            // Opening the stream truncates the file, so every property is written each time.
            fOut = new FileOutputStream(file);
            properties.store(fOut, "License");
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
