package se.zalvivex.prti1516e.util;

import java.util.Properties;

/**
 * Typed reads of a properties object. An absent or unparsable value gives the default.
 */
public class PropertyParser {

    private PropertyParser() {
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

    public static boolean getBoolean(Properties properties, String key, boolean defaultValue) {
        String value = properties == null ? null : properties.getProperty(key);
        if (value == null) return defaultValue;
        value = value.trim();
        if (value.equalsIgnoreCase("true")) return true;
        if (value.equalsIgnoreCase("false")) return false;
        return defaultValue;
    }

    /**
     * The index of the value among the choices (ignoring case), else the default.
     */
    public static int getChoice(Properties properties, String key, int defaultValue, String[] choices) {
        String value = properties == null ? null : properties.getProperty(key);
        if (value == null) return defaultValue;
        for (int i = 0; i < choices.length; i++) {
            if (choices[i].equalsIgnoreCase(value.trim())) return i;
        }
        return defaultValue;
    }
}
