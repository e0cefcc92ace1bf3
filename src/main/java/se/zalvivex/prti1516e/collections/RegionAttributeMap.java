package se.zalvivex.prti1516e.collections;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Groups values by key: put adds the value to the set of its key. Keys keep their insertion
 * order.
 */
public class RegionAttributeMap<K, V> {
    private final Map<K, Set<V>> groups = new LinkedHashMap<K, Set<V>>();

    public RegionAttributeMap() {
    }

    public void put(K key, V value) {
        Set<V> group = groups.get(key);
        if (group == null) {
            group = new LinkedHashSet<V>();
            groups.put(key, group);
        }
        group.add(value);
    }

    public Set<Map.Entry<K, Set<V>>> entrySet() {
        return groups.entrySet();
    }
}
