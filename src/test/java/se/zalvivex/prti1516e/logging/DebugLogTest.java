/*
 * Checks that DebugLog.enableVerboseToFile writes each info message to the file as a line that
 * starts with "T: " and ends with two spaces and the message, and that nothing more is written
 * after disableVerbose. @TempDir gives each test its own new directory.
 */
package se.zalvivex.prti1516e.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DebugLogTest {

    @TempDir
    Path dir;

    @Test
    void verboseToAFileWritesStampedLinesUntilSilenced() throws IOException {
        Path file = dir.resolve("verbose.log");
        DebugLog.enableVerboseToFile(file.toString());
        DebugLog.info("CentralFederationManager.createFederationExecution: Fed");
        DebugLog.disableVerbose();
        DebugLog.info("not written");

        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        // Exactly one line: the info call made after disableVerbose must not reach the file. The
        // stamp between "T: " and the message is left unchecked.
        assertEquals(1, lines.size());
        assertTrue(lines.get(0).startsWith("T: "));
        assertTrue(lines.get(0).endsWith("  CentralFederationManager.createFederationExecution: Fed"));
    }
}
