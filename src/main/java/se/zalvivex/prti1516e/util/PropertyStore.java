package se.zalvivex.prti1516e.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * A settings file's key/value pairs (java.util.Properties format).
 */
public class PropertyStore extends Properties {
    private static final long serialVersionUID = 1L;

    public PropertyStore() {
    }

    /**
     * Reads the file.
     */
    public static PropertyStore load(File file) throws IOException {
        PropertyStore store = new PropertyStore();
        InputStream in = new FileInputStream(file);
        try {
            store.load(in);
        } finally {
            in.close();
        }
        return store;
    }

    /** The value of the key, or null. */
    public String getValue(String key) {
        return getProperty(key);
    }
}
