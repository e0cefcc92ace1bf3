package se.zalvivex.prti1516e.collections;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.Map;

/**
 * Makes the maps keyed by int handles (ids), as open hash maps without boxed keys inside.
 */
public class MapFactory {
    private static final MapFactory instance = new MapFactory();

    private MapFactory() {
    }

    public static MapFactory getInstance() {
        return instance;
    }

    public <V> Map<Integer, V> newMap() {
        return new Int2ObjectOpenHashMap<V>();
    }

    public <V> Map<Integer, V> newMap(int expectedSize) {
        return new Int2ObjectOpenHashMap<V>(expectedSize);
    }
}
