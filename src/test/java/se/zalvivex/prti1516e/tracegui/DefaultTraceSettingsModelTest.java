/*
 * Loads a logging file into DefaultTraceSettingsModel, flips a switch, saves, and reads the file
 * back with plain java.util.Properties. The modified flag is checked at each step: load and save
 * clear it, and an edit sets it only when the value changes. The save must keep keys the model has
 * no switch for.
 */
package se.zalvivex.prti1516e.tracegui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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

import se.zalvivex.prti1516e.tracesettings.TraceSettingsModel;

class DefaultTraceSettingsModelTest {

    @TempDir
    Path dir;

    @Test
    void switchesAreEditedAndOtherKeysKept() throws Exception {
        File file = dir.resolve("prti1516e.logging").toFile();
        // something.else is not a trace switch; it is there to check that a save keeps keys it
        // does not know.
        Files.write(file.toPath(), "traceToConsole=true\nsomething.else=1\n".getBytes(StandardCharsets.ISO_8859_1));
        DefaultTraceSettingsModel model = new DefaultTraceSettingsModel();
        model.load(file);
        assertTrue(model.isEnabled(TraceSettingsModel.TRACE_TO_CONSOLE));
        // A switch missing from the file reads as off.
        assertFalse(model.isEnabled(TraceSettingsModel.TRACE_RTI_AMBASSADOR));
        assertFalse(model.isModified());

        model.setEnabled(TraceSettingsModel.TRACE_RTI_AMBASSADOR, true);
        assertTrue(model.isModified());
        // Saving writes the edit and clears the modified flag.
        model.save(file);
        assertFalse(model.isModified());

        Properties saved = new Properties();
        // The file is read back independently of the model, so the check covers the on-disk
        // format.
        try (InputStream in = new FileInputStream(file)) {
            saved.load(in);
        }
        assertEquals("true", saved.getProperty("traceRTIambassador"));
        assertEquals("1", saved.getProperty("something.else"));
    }

    @Test
    void writingTheValueASwitchAlreadyHasIsNoChange() throws Exception {
        DefaultTraceSettingsModel model = new DefaultTraceSettingsModel();
        // On a fresh model even false counts as a change, since the switch had no stored value
        // yet.
        model.setEnabled(TraceSettingsModel.TRACE_TO_CONSOLE, false);
        assertTrue(model.isModified());
        model.save(dir.resolve("a.logging").toFile());
        // Once saved as false, writing false again leaves the model unmodified.
        model.setEnabled(TraceSettingsModel.TRACE_TO_CONSOLE, false);
        assertFalse(model.isModified());
        // clear drops the file, so the model is named Untitled again.
        model.clear();
        assertEquals("Untitled", model.getName());
    }
}
