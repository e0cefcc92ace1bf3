package se.zalvivex.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes resources on clean-up paths.
 */
public class Closer {

    private Closer() {
    }

    /** Closes the resource; null and a failing close are ignored. */
    public static void safeClose(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
