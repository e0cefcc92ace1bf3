package se.zalvivex.prti1516e.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing helpers for streams and channels.
 */
public class StreamUtil {

    private StreamUtil() {
    }

    /**
     * Closes the stream and ignores a null argument and any IOException.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Same as closeQuietly; kept for channels that are closed on error paths.
     */
    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }
}
