/*
 * Parses a comma-separated list of name:value pairs into an immutable map of Entry objects keyed
 * by name, and looks values up by name; the static lookup reparses the whole string on every call.
 */
package se.zalvivex.prti1516e.util.network;

import com.google.common.collect.ImmutableMap;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ComboAddress {
    private ImmutableMap<String, Entry> entries;

    public static String lookup(String protocol, String address) {
        // Returns null when the protocol is absent; names are matched exactly, so "TCP" and "tcp"
        // differ even though parsing ignores case.
        Entry entry = new ComboAddress(address).getEntry(protocol);
        return entry == null ? null : entry.getValue();
    }

    public class Entry {

        private final String name;
        private final String value;

        private Entry(String name, String value) {

            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    public ComboAddress(String comboAddress) {
        final ImmutableMap.Builder<String, Entry> builder = new ImmutableMap.Builder<String, Entry>();

        // The lazy value stops at the first comma, so values cannot contain commas; names are
        // letters only.
        Pattern pattern = Pattern.compile("([a-z]*):(.*?),", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(comboAddress + ","); // Append , to make sure we match last one.
        // Check all occurrences
        while (matcher.find()) {
            String name = matcher.group(1);
            String value = matcher.group(2);
            // A repeated name makes build() throw IllegalArgumentException.
            builder.put(name, new Entry(name, value));
        }

        this.entries = builder.build();
    }

    public Entry getEntry(String name) {
        return entries.get(name);
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("ComboAddress{");
        for (Entry entry : entries.values()) {
            // Entries are appended with no separator, e.g. "ComboAddress{tcp:h:1udp:h:2}".
            sb.append(entry.getName() + ":" + entry.getValue());
        }
        sb.append('}');
        return sb.toString();
    }

}
