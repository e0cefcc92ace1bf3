package se.zalvivex.prti1516e.handles;

/**
 * Boxes handle ids. Ids are small non-negative numbers handed out in order, so the boxes for the
 * first ids are made once and shared; other values are boxed by Integer.valueOf.
 */
public final class IntegerBoxing {
    private static final int CACHE_SIZE = 4096;
    private static final Integer[] cache = new Integer[CACHE_SIZE];

    static {
        for (int i = 0; i < CACHE_SIZE; i++) {
            cache[i] = Integer.valueOf(i);
        }
    }

    private IntegerBoxing() {
    }

    public static Integer box(int value) {
        if (value >= 0 && value < CACHE_SIZE) {
            return cache[value];
        }
        return Integer.valueOf(value);
    }
}
