/*
 * Keeps license entries in a properties file under the given directory, and one "data" value in a
 * user preferences node. The constructor loads the file once, so getValue reads from memory.
 * saveEntry and addKey change the in-memory properties and then rewrite the whole file through
 * save. The data value goes only to preferences and never to the file.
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

import se.zalvivex.prti1516e.util.logging.DirectoryCreator;

public class FileLicenseStore implements LicenseStore {
    protected final Properties properties = new Properties();
    protected final File file;
    private final Preferences preferences;

    /**
     * This constructor is private, so instances come from create, which resolves the preferences
     * node; values read before a later save reflect the file as it was here.
     */
    private FileLicenseStore(String propertiesFile, Preferences preferences, String licensePath) {
        file = new File(licensePath, propertiesFile);
        this.preferences = preferences;
        load();
    }

    public static FileLicenseStore create(String propertiesFile,
                                          String preferencesLabel,
                                          String licensePath) {
        Preferences preferences = Preferences.userRoot().node(preferencesLabel);
        return new FileLicenseStore(propertiesFile, preferences, licensePath);
    }

    @Override
    public String getValue(String key) {
        return properties.getProperty(key);
    }

    @Override
    public String getData() {
        return preferences.get("data", null);
    }

    @Override
    public boolean saveEntry(String key, String value, String data) {
        properties.put(key, value);
        preferences.put("data", data);
        return save();
    }

    @Override
    public boolean setData(String data) {
        preferences.put("data", data);
        // Unlike saveEntry, this does not call save, so the properties file is left untouched.
        return true;
    }

    @Override
    public boolean addKey(String key) {
        // The value is an empty string, not null, so getValue reports the key as present.
        properties.put(key, "");
        return save();
    }

    @Override
    public boolean clearData() {
        preferences.remove("data");
        return true;
    }

    private void load() {
        try {
            if (file.exists()) {
                InputStream inputStream = new FileInputStream(file);
                properties.load(inputStream);
                inputStream.close();
            }
        } catch (IOException ignored) {
            // Missing values are then read as null.
        }
    }

    private boolean save() {
        try {
            File parentFile = file.getParentFile();
            // The license directory may not exist on the first save, so it is created before the
            // file is opened for writing.
            if (!parentFile.isDirectory()) {
                DirectoryCreator.createDirectory(parentFile);
            }
            OutputStream outputStream = new FileOutputStream(file);
            properties.store(outputStream, "License");
            outputStream.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Failures are printed, not thrown; callers see only false.
            return false;
        }
    }
}
