/*
 * Holds string keys mapped to string values in insertion order. A message is built either from a
 * map or entry by entry through Builder.
 */
package internal.prti1516e.se.pitch.lsa.messaging;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Key-value pair map with string keys and values
 */
public class SimpleMessage {

    private final Map<String, String> _elementMap = new LinkedHashMap<>();

    public SimpleMessage(Map<String, String> elements) {
        this._elementMap.putAll(elements);
    }

    public String get(String key) {
        return _elementMap.get(key);
    }

    /**
     * Throws IllegalArgumentException where get would return null, so a key that was put with a
     * null value also counts as missing.
     */
    public String getRequired(String key) {
        String tmp = _elementMap.get(key);
        if (tmp != null) {
            return tmp;
        } else {
            throw new IllegalArgumentException("Missing key: " + key);
        }
    }

    /**
     * Returns the internal map itself, so changes made through it alter this message.
     */
    public Map<String, String> getElements() {
        return this._elementMap;
    }

    @Override
    public String toString() {
        return "SimpleMessage{" +
                "_elementMap=" + _elementMap +
                '}';
    }

    public static class Builder {
        private final Map<String, String> _elementMap = new LinkedHashMap<>();

        public Builder() {
        }

        public Builder put(String key, String value) {
            this._elementMap.put(key, value);
            return this;
        }

        public Builder putAll(SimpleMessage message) {
            this._elementMap.putAll(message._elementMap);
            return this;
        }

        public SimpleMessage build() {
            // The constructor copies the entries, so later put calls on this builder do not change
            // messages it has already built.
            return new SimpleMessage(this._elementMap);
        }
    }
}
