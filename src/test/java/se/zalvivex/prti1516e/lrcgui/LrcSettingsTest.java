/*
 * Drives LrcSettings through loadFile, getSetting, saveFile and the two flags, on small files
 * written into a temporary directory. The tests cover a plain load and save round trip, refusal of
 * another product's file, and how an old file without crcAddress is upgraded. Two upgrade paths
 * are covered: a default address with a warning, and an address built from the old booster keys.
 */
package se.zalvivex.prti1516e.lrcgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LrcSettingsTest {

    @TempDir
    Path dir;

    /**
     * ISO-8859-1 is the encoding java.util.Properties files use, so the text reaches the loader
     * byte for byte.
     */
    private File write(String name, String text) throws IOException {
        File file = dir.resolve(name).toFile();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
        return file;
    }

    @Test
    void aSettingsFileIsLoadedAndSavedBack() throws Exception {
        LrcSettings settings = new LrcSettings();
        settings.loadFile(write("lrc.settings", "crcAddress=crchost:8989\nLRC.TCP.buffer-size=32768\n"));
        assertEquals("crchost:8989", settings.getSetting("crcAddress").getValue());
        assertEquals("32768", settings.getSetting("LRC.TCP.buffer-size").getValue());
        // A file that already holds crcAddress needs no upgrade, so nothing is warned about or
        // pending.
        assertFalse(settings.hasLoadWarnings());
        assertFalse(settings.hasUnsavedChanges());

        settings.getSetting("crcAddress").setValue("other:8989");
        File out = dir.resolve("out.settings").toFile();
        // The edited value reaches the new file only through saveFile, and a second instance
        // proves it by reading it back.
        settings.saveFile(out);
        LrcSettings reread = new LrcSettings();
        reread.loadFile(out);
        assertEquals("other:8989", reread.getSetting("crcAddress").getValue());
    }

    @Test
    void aFileOfAnotherProductIsRefused() throws Exception {
        LrcSettings settings = new LrcSettings();
        // A Product.type other than this one makes loadFile throw instead of loading.
        assertThrows(IOException.class, () -> settings.loadFile(write("x.settings", "Product.type=Other\n")));
    }

    @Test
    void aMissingCrcAddressIsFilledInAndTheUserTold() throws Exception {
        LrcSettings settings = new LrcSettings();
        // The file has no crcAddress, so the loader supplies localhost:8989 and marks the settings
        // as changed and warned.
        settings.loadFile(write("old.settings", "LRC.network.mode=direct\n"));
        assertEquals("localhost:8989", settings.getSetting("crcAddress").getValue());
        assertTrue(settings.hasUnsavedChanges());
        assertTrue(settings.hasLoadWarnings());
        // Reading the warnings consumes them, which is why hasLoadWarnings turns false on the next
        // line.
        assertTrue(settings.getLoadWarnings().contains("localhost:8989"));
        assertFalse(settings.hasLoadWarnings());
    }

    @Test
    void anOldBoosterConfigurationBecomesTheCrcAddress() throws Exception {
        LrcSettings settings = new LrcSettings();
        settings.loadFile(write("b.settings", "LRC.network.mode=booster\nLRC.booster.address=bhost\nLRC.booster.port=8700\n"));
        // With network mode booster, host bhost and port 8700 become the address
        // <crcName>@bhost:8700.
        assertEquals("<crcName>@bhost:8700", settings.getSetting("crcAddress").getValue());
    }
}
