/*
 * Tests the CRC settings model. It loads a properties file into typed settings, and a save keeps
 * keys the model has no setting for. A separate multicast port is folded into the address, an
 * unparsable value falls back to its default, and an unknown key is refused. The modified flag is
 * raised by an explicit markModified call after a setting is changed and is cleared by a save.
 */
package se.zalvivex.prti1516e.crcgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.zalvivex.prti1516e.util.gui.BooleanSetting;
import se.zalvivex.prti1516e.util.gui.IntegerSetting;

class CrcSettingsModelTest {

    @TempDir
    Path dir;

    @Test
    void editedSettingsAreSavedAndUnknownKeysKept() throws Exception {
        File file = dir.resolve("prti1516eCRC.settings").toFile();
        // CRC.custom has no setting in the model; it must still be present after the round trip.
        Files.write(file.toPath(), "CRC.port=9000\nCRC.custom=kept\n".getBytes(StandardCharsets.ISO_8859_1));
        CrcSettingsModel model = new CrcSettingsModel();
        model.load(file);
        assertEquals(9000, ((IntegerSetting) model.getSetting("CRC.port")).getIntValue());
        // A fresh load counts as unmodified even though the port differs from its default.
        assertFalse(model.isModified());

        ((BooleanSetting) model.getSetting("CRC.heartbeat.enable")).setBooleanValue(true);
        model.markModified();
        assertTrue(model.isModified());
        // The "sub" folder does not exist yet, so the save must create it.
        File out = dir.resolve("sub/out.settings").toFile();
        model.save(out);

        // The file is read back with plain Properties, so the written format is checked
        // independently of the model's own loader.
        Properties saved = new Properties();
        try (InputStream in = new FileInputStream(out)) {
            saved.load(in);
        }
        assertEquals("true", saved.getProperty("CRC.heartbeat.enable"));
        assertEquals("9000", saved.getProperty("CRC.port"));
        assertEquals("kept", saved.getProperty("CRC.custom"));
        // Saving cleared the modified flag.
        assertFalse(model.isModified());
    }

    @Test
    void multicastPortIsMergedIntoTheAddress() throws Exception {
        File file = dir.resolve("m.settings").toFile();
        Files.write(file.toPath(), "Multicast.address=239.1.2.3\nMulticast.port=6000\n".getBytes(StandardCharsets.ISO_8859_1));
        CrcSettingsModel model = new CrcSettingsModel();
        model.load(file);
        assertEquals("239.1.2.3:6000", model.getSetting("Multicast.address").getValue());
        // The separate port key is dropped from the text the model writes.
        assertFalse(model.toText().contains("Multicast.port"));
    }

    @Test
    void aMalformedNumberFallsBackToTheDefault() throws Exception {
        CrcSettingsModel model = new CrcSettingsModel();
        model.loadFromText("CRC.port=eighty\nCRC.network.mode=BOOSTER\n");
        // "eighty" cannot be parsed, so the port keeps its default of 8989. The mode is accepted
        // despite its upper case and stored in lower case.
        assertEquals("8989", model.getSetting("CRC.port").getValue());
        assertEquals("booster", model.getSetting("CRC.network.mode").getValue());
    }

    @Test
    void anUnknownKeyIsRefused() {
        // Looking up a key the model does not define throws rather than returning null.
        assertThrows(RuntimeException.class, () -> new CrcSettingsModel().getSetting("CRC.nosuch"));
    }
}
