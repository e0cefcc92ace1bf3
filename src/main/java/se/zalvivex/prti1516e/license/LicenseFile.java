package se.zalvivex.prti1516e.license;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * A license file: license strings read from a properties file, which is never written. The "data"
 * value lives in memory only.
 */
public class LicenseFile implements LicenseStore {
    private final Properties properties = new Properties();
    private String data;

    private LicenseFile() {
    }

    /**
     * A missing or unreadable file gives a store without licenses.
     */
    public static LicenseFile open(String path) {
        LicenseFile licenseFile = new LicenseFile();
        if (path != null) {
            File file = new File(path);
            if (file.isFile()) {
                try (InputStream inputStream = new FileInputStream(file)) {
                    licenseFile.properties.load(inputStream);
                } catch (IOException ignored) {
                    // Missing values are then read as null.
                }
            }
        }
        return licenseFile;
    }

    @Override
    public String getValue(String key) {
        return properties.getProperty(key);
    }

    @Override
    public String getData() {
        return data;
    }

    /**
     * A license file is not written, so nothing is stored.
     */
    @Override
    public boolean saveEntry(String key, String value, String data) {
        return false;
    }

    @Override
    public boolean setData(String data) {
        this.data = data;
        return true;
    }

    @Override
    public boolean addKey(String key) {
        return false;
    }

    @Override
    public boolean clearData() {
        data = null;
        return true;
    }
}
