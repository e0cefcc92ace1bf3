package se.zalvivex.prti1516e.util;

import java.lang.ref.Cleaner;

/**
 * Runs a clean-up task once an object has become unreachable (phantom reachable). The task must
 * not refer to the object itself.
 */
public class CleaningManager {
    private static final Cleaner cleaner = Cleaner.create();

    private CleaningManager() {
    }

    public static void addPhantomCleaner(Object referent, Runnable cleanup) {
        cleaner.register(referent, cleanup);
    }
}
