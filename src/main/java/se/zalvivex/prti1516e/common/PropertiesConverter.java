package se.zalvivex.prti1516e.common;

import java.util.Map;
import java.util.Properties;

/**
 * A copy of properties holding only strings: keys and values of other types are turned into
 * their text, entries with a null key or value are left out.
 */
public class PropertiesConverter {

    private PropertiesConverter() {
    }

    public static Properties convert(Properties properties) {
        Properties result = new Properties();
        for (String name : properties.stringPropertyNames()) {
            result.setProperty(name, properties.getProperty(name));
        }
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                result.setProperty(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return result;
    }
}
