package se.zalvivex.prti1516e.lrc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hla.rti1516e.CallbackModel;
import hla.rti1516e.NullFederateAmbassador;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.RtiFactoryFactory;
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

import se.zalvivex.prti1516e.CrcProcess;
import se.zalvivex.prti1516e.util.logging.RotatingFileLog;

/**
 * Tracing switched on in the logging file writes each call with its arguments and its outcome.
 */
class TracingRtiAmbassadorTest {

    @TempDir
    File dir;

    private final PrintStream stdout = System.out;

    @AfterEach
    void restore() {
        System.setOut(stdout);
        System.clearProperty("logging.file");
        System.clearProperty("se.zalvivex.prti1516e.pluginConfig");
        System.clearProperty("se.zalvivex.prti1516e.traceRTIambassador");
    }

    private String trace(String... loggingLines) throws Exception {
        File logging = new File(dir, "prti1516e.logging");
        Files.write(logging.toPath(), List.of(loggingLines), StandardCharsets.UTF_8);
        System.setProperty("logging.file", logging.getPath());
        System.setProperty("se.zalvivex.prti1516e.pluginConfig", new File(dir, "none.ddc").getPath());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        LrcRtiAmbassador rti = new LrcRtiAmbassador();
        assertThrows(NotConnected.class, () -> rti.getObjectClassHandle("HLAobjectRoot.Car"));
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
    void traceToFileWritesTheCallsToAFileInTheTraceDirectory() throws Exception {
        File traceDirectory = new File(dir, "trace");
        File logging = new File(dir, "prti1516e.logging");
        Files.write(logging.toPath(), List.of("traceRTIambassador=true", "traceToFile=true",
                "traceDirectory=" + traceDirectory.getPath().replace('\\', '/')), StandardCharsets.UTF_8);
        System.setProperty("logging.file", logging.getPath());
        System.setProperty("se.zalvivex.prti1516e.pluginConfig", new File(dir, "none.ddc").getPath());
        try (CrcProcess crc = new CrcProcess("")) {
            RTIambassador rti = RtiFactoryFactory.getRtiFactory().getRtiAmbassador();
            rti.connect(new NullFederateAmbassador(), CallbackModel.HLA_EVOKED, "crcAddress=tcp:localhost/" + crc.port);
            rti.disconnect();
        }

        File[] files = traceDirectory.listFiles((d, name) -> name.endsWith(".log"));
        assertEquals(1, files == null ? 0 : files.length);
        String trace = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(trace.contains("<< connect(") && trace.contains("<< disconnect"), trace);
    }

    @Test
    void callsAreNotTracedWhenOnlyCallbacksAreTraced() throws Exception {
        String trace = trace("traceFederateAmbassador=true", "traceToConsole=true");

        assertFalse(trace.contains("getObjectClassHandle"), trace);
    }

    @Test
    void systemPropertyOverridesTheLoggingFile() throws Exception {
        System.setProperty("se.zalvivex.prti1516e.traceRTIambassador", "false");

        String trace = trace("traceRTIambassador=true", "traceToConsole=true");

        assertFalse(trace.contains("getObjectClassHandle"), trace);
    }

    @Test
    void aTraceFileThatCannotBeReopenedAtRotationLeavesLaterRecordsHarmless() throws Exception {
        RotatingFileLog log = new RotatingFileLog(new File(dir, "trace").getPath(), "LRC", 1, 10);
        File file = new File(log.toString());
        assertTrue(file.delete() && file.mkdir());

        log.writeLine("<< connect(...)");
        log.writeLine("<< disconnect()");
        log.close();
    }
}
