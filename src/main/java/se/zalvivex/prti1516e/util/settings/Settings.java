/*
 * Serves a static, layered property store: a lookup checks the current thread's Properties, then
 * the process-wide globalProperties, then System properties, and finally the caller's default.
 * loadSettings and setProperty write the same pairs into both the global layer and the calling
 * thread's layer, while publishAsGlobalSettings writes only the global one. Typed getters parse
 * the string they find, so a malformed number surfaces as the parser's exception rather than as
 * the default.
 */
package se.zalvivex.prti1516e.util.settings;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;

public class Settings {
    private static final Properties globalProperties = new Properties();
    private static final AtomicReference<Properties> sharedGlobalProperties = new AtomicReference<Properties>(
            new Properties());
    /**
     * Because childValue is not overridden, a child thread receives the parent's own Properties
     * object when it is created, so later writes are visible to both; a thread whose creator had
     * no value gets a fresh empty one from initialValue.
     */
    private static final ThreadLocal<Properties> threadProperties = new InheritableThreadLocal<Properties>() {
        protected Properties newProperties() {
            return new Properties();
        }

        @Override
        protected Properties initialValue() {
            return newProperties();
        }
    };

    /**
     * Clears only the global layer and the calling thread's layer; other threads' layers and
     * System properties are untouched.
     */
    public static void reset() {
        globalProperties.clear();
        threadProperties.get().clear();
    }

    public static void loadSettings(Properties properties) {
        // Written first so that threads with no entry of their own for a key still see it through
        // the global fallback.
        publishAsGlobalSettings(properties); //For ALL threads
        Properties tp = threadProperties.get();
        copyProperties(tp, properties);
        threadProperties.set(tp);
    }

    private static void copyProperties(Properties target,  Properties source) {
        for (Map.Entry<?, ?> entry : source.entrySet()) {
            // Throws ClassCastException for any key or value that is not a String, such as one put
            // in through Hashtable methods.
            target.setProperty((String) entry.getKey(), (String) entry.getValue()); //Will be typed Strings
        }
    }

    public static void publishAsGlobalSettings(Properties properties) {
        for (Map.Entry<?, ?> entry : properties.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            globalProperties.setProperty(key, value);
        }
    }

    @NotNull
    private static String lookupPropertyWithDefault(@NotNull String key, @NotNull String defaultValue) {
        Properties tp = threadProperties.get();
        String value = tp.getProperty(key);
        if (value != null)
            return value;

        value = globalProperties.getProperty(key);
        if (value != null) {
            return value;
        } else {
            return System.getProperty(key, defaultValue);
        }
    }

    private static String lookupProperty(String key) {
        Properties tp = threadProperties.get();
        String value = tp.getProperty(key);
        if (value != null)
            return value;

        value = globalProperties.getProperty(key);
        if (value != null) {
            return value;
        } else {
            return System.getProperty(key);
        }
    }

    public static String getProperty(String key) {
        return lookupProperty(key);
    }

    @NotNull
    public static String getProperty(String key, @NotNull String defaultValue) {
        return lookupPropertyWithDefault(key, defaultValue);
    }

    /**
     * A key in overrides wins; otherwise the normal chain applies with defaultValue.
     */
    public static String getProperty(String key, String defaultValue, Properties overrides) {
        return overrides.getProperty(key, getProperty(key, defaultValue));
    }

    public static int getProperty(String key, int def) {
        String value = lookupProperty(key);
        if (value != null) {
            // A non-numeric value throws NumberFormatException; the default is used only when the
            // key is unset in every layer.
            return Integer.parseInt(value);
        } else {
            return def;
        }
    }

    public static double getProperty(String key, double def) {
        String value = lookupProperty(key);
        if (value != null) {
            return Double.parseDouble(value);
        } else {
            return def;
        }
    }

    /**
     * Returns the index of the choice that matches the value, ignoring case, or def. Example:
     * choices {"low","high"} with def 1 give 1 when unset ("high"), 0 for "LOW" and 1 for
     * "medium". def must be a valid index into choices.
     */
    public static int getChoice(String name, int def, String[] choices) {
        String value = lookupPropertyWithDefault(name, choices[def]);
        for (int i = 0; i < choices.length; i++) {
            if (value.equalsIgnoreCase(choices[i]))
                return i;
        }
        return def;
    }

    public static boolean getProperty(String key, boolean def) {
        String value = lookupProperty(key);
        if (value != null) {
            // Only "true", in any case, parses as true; any other set value, such as "yes", gives
            // false even when def is true.
            return Boolean.valueOf(value);
        } else {
            return def;
        }
    }

    /**
     * Use when constructing a child {@link Properties} object. Thread properties take precedence over
     * system properties.
     *
     * @return A properties object with all system properties and the properties of the current thread.
     */
    public static Properties asProperties() {
        Properties properties = new Properties();
        // globalProperties is not included, so only the thread and System layers appear, and
        // thread values win because they are put last.
        properties.putAll(System.getProperties());
        properties.putAll(threadProperties.get());
        return properties;
    }

    public static long getProperty(String key, long def) {
        String value = lookupProperty(key);
        if (value != null) {
            return Long.parseLong(value);
        } else {
            return def;
        }
    }

    public static Integer getInteger(String name, int def) {
        return getProperty(name, def);
    }

    public static Long getLong(String name, long def) {
        return getProperty(name, def);
    }

    /**
     * An unset key gives false.
     */
    public static boolean getBoolean(String name) {
        return getProperty(name, false);
    }

    public static boolean getBoolean(String name, boolean def) {
        return getProperty(name, def);
    }


    /**
     * Sets the value for all threads, like a loaded setting.
     */
    public static void setProperty(String key, String value) {
        globalProperties.setProperty(key, value);
        threadProperties.get().setProperty(key, value);
    }

    /**
     * A file path setting: ${name} and a leading "~" expanded, in the platform's form.
     */
    public static String getFile(String key, String defaultValue) {
        // Uses the expanded defaultValue when the key is unset; File.getPath returns the path with
        // separators normalized to the platform's form.
        return new java.io.File(se.zalvivex.prti1516e.util.StringUtilities.expand(getProperty(key, defaultValue))).getPath();
    }
}
