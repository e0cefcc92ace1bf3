package se.zalvivex.prti1516e.util;

import java.util.Properties;

/**
 * Typed reads of a properties object with a default for absent or unparsable values.
 */
public class BooleanSettings {

    private BooleanSettings() {
    }

    public static boolean getBoolean(Properties properties, String key, boolean defaultValue) {
        String value = properties == null ? null : properties.getProperty(key);
        if (value == null) return defaultValue;
        value = value.trim();
        if (value.equalsIgnoreCase("true")) return true;
        if (value.equalsIgnoreCase("false")) return false;
        return defaultValue;
    }

    public static boolean get(Properties properties, String key, boolean defaultValue) {
        return getBoolean(properties, key, defaultValue);
    }

    public static int getInt(Properties properties, String key, int defaultValue) {
        String value = properties == null ? null : properties.getProperty(key);
        if (value == null) return defaultValue;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
