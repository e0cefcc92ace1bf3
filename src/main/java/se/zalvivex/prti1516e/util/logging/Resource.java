package se.zalvivex.prti1516e.util.logging;

import java.io.IOException;
import java.io.InputStream;

/**
 * A file or directory to copy from, wherever it is kept (file system, class path).
 */
public interface Resource {
    boolean exists();

    boolean isDirectory();

    /** The names of a directory's entries. */
    String[] list();

    /** The entry of a directory with the given name. */
    Resource getChild(String name);

    InputStream openStream() throws IOException;
}
