package se.zalvivex.prti1516e.util;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Writes and reads properties and string sets on a data stream: the number of entries as an int,
 * then each key and value (or element) as modified UTF-8.
 */
public class PropertiesWriter {

    private PropertiesWriter() {
    }

    public static void write(DataOutput out, Properties properties) throws IOException {
        Set<String> keys = properties.stringPropertyNames();
        out.writeInt(keys.size());
        for (String key : keys) {
            out.writeUTF(key);
            out.writeUTF(properties.getProperty(key));
        }
    }

    public static void write(DataOutput out, Set<String> set) throws IOException {
        out.writeInt(set.size());
        for (String element : set) {
            out.writeUTF(element);
        }
    }

    public static Properties read(DataInput in) throws IOException {
        Properties properties = new Properties();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            String key = in.readUTF();
            properties.setProperty(key, in.readUTF());
        }
        return properties;
    }

    public static Set<String> readSet(DataInput in) throws IOException {
        int count = in.readInt();
        Set<String> set = new HashSet<String>();
        for (int i = 0; i < count; i++) {
            set.add(in.readUTF());
        }
        return set;
    }
}
