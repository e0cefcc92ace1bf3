/*
 * Directory creation that builds missing parents recursively, and a copier that walks a Resource
 * tree, mirroring directories and streaming file contents into the file system.
 */
package se.zalvivex.prti1516e.util.logging;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Returns true once the directory exists. If a direct mkdir fails, it creates the parent chain
     * first and retries, and it returns false at a root with no parent or when creation still
     * fails.
     */
    public static boolean mkdirs(File inDir) {
        if (inDir.mkdir() || inDir.exists())
            return true;
        
        String parentPath = inDir.getParent();
        if (parentPath == null) return false;
        File parent = new File(parentPath);
        return mkdirs(parent) && (inDir.mkdir() || inDir.exists());
    }

    public static void copy(Resource source, File targetFile) throws IOException {
        if (source.isDirectory())
            copyDirectory(source, targetFile);
        else
            copyFile(source, targetFile);
    }

    /**
     * Creates only the target directory itself, not its parents, and ignores the mkdir result;
     * each listed entry is copied recursively under the same name.
     */
    private static void copyDirectory(Resource sourceDir, File targetDir) throws IOException {
        if (!targetDir.exists()) {
            targetDir.mkdir();
        }

        for (String entry : sourceDir.list()) {
            copy(sourceDir.getChild(entry), new File(targetDir, entry));
        }
    }

    private static void copyFile(Resource source, File targetFile) throws IOException {
        if (!source.exists())
            throw new FileNotFoundException("File or directory (" + source + ") does not exist.");

        // The nested finally blocks close the output before the input, and close the input even
        // when the output file cannot be opened.
        InputStream in = source.openStream();
        try {
            OutputStream out = new FileOutputStream(targetFile);
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream; a zero-length read also ends the loop.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

}
