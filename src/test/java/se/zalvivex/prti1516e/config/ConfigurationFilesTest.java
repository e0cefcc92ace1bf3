package se.zalvivex.prti1516e.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigurationFilesTest {

    @TempDir
    Path home;

    @Test
    void defaultsCreateTheSettingsFolderWithItsFiles() {
        ConfigurationFiles.createDefaults(home.toString());

        Path dir = home.resolve("prti1516e");
        assertTrue(Files.isRegularFile(dir.resolve("prti1516eCRC.settings")));
        assertTrue(Files.isRegularFile(dir.resolve("prti1516eLRC.settings")));
        assertTrue(Files.isRegularFile(dir.resolve("prti1516e.logging")));
    }

    @Test
    void anExistingFileIsLeftAsItIs() throws IOException {
        Path dir = Files.createDirectories(home.resolve("prti1516e"));
        Files.write(dir.resolve("prti1516eCRC.settings"), "CRC.port = 1\n".getBytes(StandardCharsets.ISO_8859_1));

        ConfigurationFiles.createDefaultFile(dir.toString(), "prti1516eCRC.settings");

        assertEquals("CRC.port = 1\n", new String(Files.readAllBytes(dir.resolve("prti1516eCRC.settings")), StandardCharsets.ISO_8859_1));
    }
}
