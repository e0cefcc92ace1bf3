package se.zalvivex.prti1516e.config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Creates the settings folder "prti1516e" under a base folder (the user's home) with the default
 * settings files: prti1516eCRC.settings, prti1516eLRC.settings and prti1516e.logging. A default
 * file sets nothing, so every value keeps the default the component loads first
 * (crc.properties, lrc.properties); it only tells the user where to put their own values.
 * Existing files are left as they are. A failure is printed, the component then runs on its
 * defaults.
 */
public class ConfigurationFiles {
    static final String FOLDER = "prti1516e";
    static final String[] DEFAULT_FILES = {"prti1516eCRC.settings", "prti1516eLRC.settings", "prti1516e.logging"};

    private ConfigurationFiles() {
    }

    /**
     * Creates baseDirectory/prti1516e with every default file.
     */
    public static void createDefaults(String baseDirectory) {
        String settingsDir = baseDirectory + File.separator + FOLDER;
        for (String fileName : DEFAULT_FILES) {
            createDefaultFile(settingsDir, fileName);
        }
    }

    public static void createDefaultSettings(String baseDirectory) {
        createDefaults(baseDirectory);
    }

    /**
     * Creates the folder (if missing) and the named default file in it (if missing).
     */
    public static void createDefaultFile(String settingsDir, String fileName) {
        File dir = new File(settingsDir);
        File file = new File(dir, fileName);
        if (file.exists()) return;
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create directory " + dir);
            }
            Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.ISO_8859_1);
            try {
                writer.write("# " + fileName + "\n");
                writer.write("# Settings given here (key = value, one a line) override the defaults.\n");
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            System.out.println("Cannot create default settings file " + file + ": " + e.getMessage());
        }
    }
}
