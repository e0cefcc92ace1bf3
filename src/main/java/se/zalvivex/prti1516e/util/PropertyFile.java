package se.zalvivex.prti1516e.util;

import java.util.Properties;

/**
 * A settings file's key/value pairs (java.util.Properties format), read and written by key.
 */
public class PropertyFile extends Properties {
    private static final long serialVersionUID = 1L;

    public PropertyFile() {
    }

    /** The value of the key, or null. */
    public String get(String key) {
        return getProperty(key);
    }

    /** The value of the key, or the default when it has none. */
    public String get(String key, String defaultValue) {
        return getProperty(key, defaultValue);
    }

    public void set(String key, String value) {
        setProperty(key, value);
    }
}
