package se.zalvivex.prti1516e.util.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsLoaderTest {

    @TempDir
    Path dir;

    @AfterEach
    void clearSystemProperty() {
        System.clearProperty("CRC.port");
        System.clearProperty("Unknown.key");
        Settings.reset();
    }

    private static ByteArrayInputStream text(String s) {
        return new ByteArrayInputStream(s.getBytes(StandardCharsets.ISO_8859_1));
    }

    private File file(String name, String content) throws IOException {
        Path p = dir.resolve(name);
        Files.write(p, content.getBytes(StandardCharsets.ISO_8859_1));
        return p.toFile();
    }

    @Test
    void defaultsThenUserFileThenSystemPropertiesReachTheSettings() throws IOException {
        SettingsLoader loader = new SettingsLoader(SettingsLoader.silentLogger);
        loader.loadStream(text("CRC.port = 8989\nCRC.description = default\n"), "crc.properties",
                SettingsLoader.SourceType.File);
        File user = file("prti1516eCRC.settings", "# user settings\nCRC.description = mine\n");
        loader.loadFile(user, user.getAbsolutePath());
        System.setProperty("CRC.port", "9000");
        loader.overrideFromSystemProperties();

        Settings.loadSettings(loader.toProperties());

        assertEquals("9000", Settings.getProperty("CRC.port"));
        assertEquals("mine", Settings.getProperty("CRC.description"));
        assertEquals(9000, Settings.getInteger("CRC.port", 1));
        assertEquals(user.getAbsolutePath(), loader.getValues().get("CRC.description").getSource());
    }

    @Test
    void aFinalValueIsNotReplacedByALaterSource() {
        SettingsLoader loader = new SettingsLoader(SettingsLoader.silentLogger);
        loader.loadStream(text("final CRC.port = 8989\n"), "defaults", SettingsLoader.SourceType.File);
        loader.loadStream(text("CRC.port = 1234\n"), "user", SettingsLoader.SourceType.File);

        assertEquals("8989", loader.toProperties().getProperty("CRC.port"));
    }

    @Test
    void aSystemPropertyForAKeyNoSourceSetIsIgnored() {
        SettingsLoader loader = new SettingsLoader(SettingsLoader.silentLogger);
        loader.loadStream(text("CRC.port = 8989\n"), "defaults", SettingsLoader.SourceType.File);
        System.setProperty("Unknown.key", "x");
        loader.overrideFromSystemProperties();

        Properties p = loader.toProperties();
        assertNull(p.getProperty("Unknown.key"));
        assertEquals("8989", p.getProperty("CRC.port"));
    }

    @Test
    void includedFileIsReadInPlaceAndACircularIncludeStops() throws IOException {
        File a = file("a.settings", "");
        File b = file("b.settings", "include \"" + a.getAbsolutePath() + "\"\nB.key = b\n");
        Files.write(a.toPath(), ("include \"" + b.getAbsolutePath() + "\"\nA.key = a\n").getBytes(StandardCharsets.ISO_8859_1));
        SettingsLoader loader = new SettingsLoader(SettingsLoader.silentLogger);

        loader.loadFile(a, a.getAbsolutePath());

        Properties p = loader.toProperties();
        assertEquals("a", p.getProperty("A.key"));
        assertEquals("b", p.getProperty("B.key"));
    }

    @Test
    void escapedColonAndVariableAreResolved() {
        System.setProperty("CRC.port", "7");
        SettingsLoader loader = new SettingsLoader(SettingsLoader.silentLogger);
        loader.loadStream(text("CRC.address = host\\:${CRC.port}\n"), "defaults", SettingsLoader.SourceType.File);

        assertEquals("host:7", loader.toProperties().getProperty("CRC.address"));
    }

    @Test
    void aValueEndingInABackslashIsKeptAndTheLoadGoesOn() {
        SettingsLoader loader = new SettingsLoader(SettingsLoader.silentLogger);
        loader.loadStream(text("CRC.save-path = /saves\\\nCRC.port = 8989\n"), "defaults", SettingsLoader.SourceType.File);

        Properties p = loader.toProperties();
        assertEquals("/saves\\", p.getProperty("CRC.save-path"));
        assertEquals("8989", p.getProperty("CRC.port"));
    }

    @Test
    void aBackslashUWithoutFourHexDigitsCostsOnlyItsLine() {
        SettingsLoader loader = new SettingsLoader(SettingsLoader.silentLogger);
        loader.loadStream(text("A.dir = C:\\users\nB.dir = D:\\u\nCRC.port = 8989\n"), "defaults", SettingsLoader.SourceType.File);

        assertEquals("8989", loader.toProperties().getProperty("CRC.port"));
    }
}
