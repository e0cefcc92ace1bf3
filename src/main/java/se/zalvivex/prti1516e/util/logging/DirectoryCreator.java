package se.zalvivex.prti1516e.util.logging;

import java.io.File;

/**
 * Creates a directory with any missing parents.
 */
public class DirectoryCreator {

    private DirectoryCreator() {
    }

    /**
     * Creates the directory and its missing parents. Returns whether the directory exists
     * afterwards; a failure is left to the first write into it to report.
     */
    public static boolean createDirectory(File directory) {
        return directory.isDirectory() || directory.mkdirs() || directory.isDirectory();
    }

    public static boolean create(File directory) {
        return createDirectory(directory);
    }
}
