package internal.prti1516e.se.pitch.lsa.support.io;

import java.io.Closeable;
import java.io.IOException;

public class IoUtil {

    /**
     * Closes when not null; a failing close is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignore) {
        }
    }
}
