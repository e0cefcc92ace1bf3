/*
 * Runs one call on an unconnected LrcRtiAmbassador with a logging file written to a temporary
 * directory, and checks what the tracer prints to standard output. The trace helper sets the
 * system properties and swaps System.out, and restore undoes both after each test. The tests vary
 * only the logging lines and one overriding system property.
 */
package se.zalvivex.prti1516e.lrc;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hla.rti1516e.exceptions.NotConnected;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tracing switched on in the logging file writes each call with its arguments and its outcome.
 */
class TracingRtiAmbassadorTest {

    @TempDir
    File dir;

    /**
     * Kept so that restore can put back the real output even when an assertion inside trace fails
     * before trace restores it.
     */
    private final PrintStream stdout = System.out;

    /**
     * The properties are JVM-wide, so they are cleared here to keep one test's settings from
     * reaching the next.
     */
    @AfterEach
    void restore() {
        System.setOut(stdout);
        System.clearProperty("logging.file");
        System.clearProperty("se.zalvivex.prti1516e.pluginConfig");
        System.clearProperty("se.zalvivex.prti1516e.traceRTIambassador");
    }

    /**
     * Writes the lines as the logging file, points the plugin configuration at a file the test
     * never creates, captures standard output for one call, and returns what was printed.
     */
    private String trace(String... loggingLines) throws Exception {
        File logging = new File(dir, "prti1516e.logging");
        Files.write(logging.toPath(), List.of(loggingLines), StandardCharsets.UTF_8);
        System.setProperty("logging.file", logging.getPath());
        System.setProperty("se.zalvivex.prti1516e.pluginConfig", new File(dir, "none.ddc").getPath());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes each trace line reach the buffer as it is printed.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        LrcRtiAmbassador rti = new LrcRtiAmbassador();
        // No connection was made, so the call must fail with NotConnected; the trace should record
        // both the arguments and this exception.
        assertThrows(NotConnected.class, () -> rti.getObjectClassHandle("HLAobjectRoot.Car"));
        // Restored before reading the buffer so that nothing printed afterwards ends up in the
        // result.
        System.setOut(stdout);
        return out.toString("UTF-8");
    }

    @Test
    void tracedCallIsWrittenWithItsArgumentsAndException() throws Exception {
        String trace = trace("traceRTIambassador=true", "traceToConsole=true");

        assertTrue(trace.contains("<< getObjectClassHandle(\"HLAobjectRoot.Car\")"), trace);
        assertTrue(trace.contains("<< getObjectClassHandle => hla.rti1516e.exceptions.NotConnected"), trace);
    }

    @Test
    void callsAreNotTracedWhenOnlyCallbacksAreTraced() throws Exception {
        String trace = trace("traceFederateAmbassador=true", "traceToConsole=true");

        assertFalse(trace.contains("getObjectClassHandle"), trace);
    }

    @Test
    void systemPropertyOverridesTheLoggingFile() throws Exception {
        // Set before the ambassador is built, so the property is in place when it reads the
        // logging file's true.
        System.setProperty("se.zalvivex.prti1516e.traceRTIambassador", "false");

        String trace = trace("traceRTIambassador=true", "traceToConsole=true");

        assertFalse(trace.contains("getObjectClassHandle"), trace);
    }
}
