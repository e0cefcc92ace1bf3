package se.zalvivex.prti1516e;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.crc.CrcListener;

/**
 * A host program runs the CRC inside itself (startEmbedded) and stops it with requestQuit; its JVM
 * then ends.
 */
class EmbeddedCrcTest {

    /** The host program: starts the embedded CRC, and asks it to quit when a line arrives. */
    public static void main(String[] args) throws Exception {
        RTIexec.startEmbedded(new CrcListener() {
            @Override
            public void onQuit() {
            }

            @Override
            public void onError(String message) {
                System.out.println("error " + message);
            }
        });
        System.out.println("started");
        new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).readLine();
        RTIexec.requestQuit();
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    void requestQuitStopsTheEmbeddedCrc() throws Exception {
        int port = freePort();
        int registryPort = freePort();
        Process host = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-Djava.awt.headless=true", "-Duser.home=" + Files.createTempDirectory("embedded-home"),
                "-DCRC.port=" + port, "-Dprti1516e.rmi.registry.port=" + registryPort,
                "-cp", System.getProperty("java.class.path"), EmbeddedCrcTest.class.getName())
                .redirectErrorStream(true).start();
        try {
            BufferedReader screen = new BufferedReader(new InputStreamReader(host.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = screen.readLine()) != null && !line.equals("started")) {
                // the CRC's start-up output
            }
            assertTrue("started".equals(line), "embedded CRC started");
            new Socket("localhost", port).close();
            new Socket("localhost", registryPort).close();

            host.getOutputStream().write('\n');
            host.getOutputStream().flush();
            assertTrue(host.waitFor(10, TimeUnit.SECONDS), "host JVM ended after requestQuit");
            assertThrows(IOException.class, () -> new Socket("localhost", port).close(), "port closed after requestQuit");
            assertThrows(IOException.class, () -> new Socket("localhost", registryPort).close(), "registry port closed");
        } finally {
            host.destroyForcibly();
        }
    }
}
