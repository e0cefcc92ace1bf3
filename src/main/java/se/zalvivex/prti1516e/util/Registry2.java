package se.zalvivex.prti1516e.util;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Process-wide registry of named objects.
 */
public class Registry2 {
    private static final ConcurrentMap<String, Object> entries = new ConcurrentHashMap<String, Object>();

    private Registry2() {
    }

    /** Registers the object under the key, replacing any earlier one. */
    public static void register(String key, Object value) {
        entries.put(key, value);
    }

    public static void unregister(String key) {
        entries.remove(key);
    }

    /** The object registered under the key, or null. */
    public static Object lookup(String key) {
        return entries.get(key);
    }
}
