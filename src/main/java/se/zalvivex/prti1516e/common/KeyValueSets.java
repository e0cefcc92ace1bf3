/*
 * Treats a set of strings as a map whose entries are written as "key=value", reading and replacing
 * values by key prefix.
 */
package se.zalvivex.prti1516e.common;

import java.util.Optional;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class KeyValueSets {
    
    /**
     * Returns the text after the '=' that follows the key, so entry "host=a=b" with key "host"
     * gives "a=b". Returns null when no entry matches.
     */
    public static String getValue(final Set<String> entries, final String key) {
        final Optional<String> first = findEntry(entries, key);
        if (first.isPresent()) {
            return first.get().substring(key.length() + 1);
        }
        return null;
    }

    @NotNull
    private static Optional<String> findEntry(final Set<String> entries, final String key) {
        // Matching on key plus '=' keeps key "port" from matching the entry "portal=1".
        return entries.stream().filter(s -> s.startsWith(key + '=')).findFirst();
    }
    
    /**
     * The set must be mutable. The first matching entry is removed before adding, so repeated puts
     * leave one entry per key.
     */
    public static void putEntry(final Set<String> entries, final String key, final String value) {
        final Optional<String> existingEntry = findEntry(entries, key);
        if (existingEntry.isPresent())
            entries.remove(existingEntry.get());
        
        entries.add(key + '=' + value);
    }
    
    
}
