/*
 * Starts an RTIexec CRC in a child JVM for tests. It uses a port found free by briefly binding
 * port 0 and a temporary home that holds the settings file and save directory. The constructor
 * writes the settings, launches the child with the test classpath, types Accept and reads output
 * until the listening message. It then hands further output to a daemon drain thread and points
 * user.home at the child's home. close restores user.home and stops the child; being
 * AutoCloseable, the fixture fits try-with-resources.
 */
package se.zalvivex.prti1516e;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/**
 * Test fixture: RTIexec -nogui in a child process on a free localhost port (its saves under its
 * home), the Limited-edition notice answered with Accept. While it runs, user.home points at its
 * home, where the test's LRCs read their settings.
 */
public final class CrcProcess implements AutoCloseable {
    public final int port;
    private final Process crc;
    /**
     * This is read when the field is initialized, before the constructor overwrites user.home, so
     * close can put the original value back.
     */
    private final String savedHome = System.getProperty("user.home");

    public CrcProcess(String extraSettings) throws IOException {
        // Binding port 0 makes the OS pick a free port. The socket closes right away, leaving the
        // port for the child to bind.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Path home = Files.createTempDirectory("crc-home");
        Path settings = home.resolve("crc.settings");
        // Backslashes in the save path become forward slashes, so Windows paths carry no
        // backslashes into the settings text. extraSettings follows on its own line after the two
        // fixed keys.
        Files.write(settings, ("CRC.port=" + port + "\nCRC.save-path=" + home.resolve("save").toString().replace('\\', '/')
                + "\n" + extraSettings).getBytes(StandardCharsets.ISO_8859_1));
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Standard error is merged into standard output, so the single reader below sees
        // everything and the child cannot stall on an unread error pipe.
        crc = new ProcessBuilder(java, "-Djava.awt.headless=true", "-Duser.home=" + home,
                "-cp", System.getProperty("java.class.path"),
                "se.zalvivex.prti1516e.RTIexec", "-nogui", "-settings", settings.toString())
                .redirectErrorStream(true).start();
        OutputStream keyboard = crc.getOutputStream();
        // Accept is written before any reading, so the answer is already waiting when the child
        // asks.
        keyboard.write("Accept\n".getBytes(StandardCharsets.UTF_8));
        keyboard.flush();
        BufferedReader screen = new BufferedReader(new InputStreamReader(crc.getInputStream(), StandardCharsets.UTF_8));
        StringBuilder seen = new StringBuilder();
        int c;
        // This reads one char at a time until the listening message appears. If the child exits
        // first, read returns -1 and the loop ends without the message.
        while (seen.indexOf("CRC listening on port") < 0 && (c = screen.read()) >= 0) {
            seen.append((char) c);
        }
        // Without draining, the child could block once the pipe buffer fills. The thread is a
        // daemon so it never keeps the test JVM alive.
        Thread drain = new Thread(() -> {
            try {
                while (screen.read() >= 0) {
                    // keep the child's output moving
                }
            } catch (Exception e) {
                // child ended
            }
        }, "crc output");
        drain.setDaemon(true);
        drain.start();
        // user.home is set only after the CRC is up, so LRCs created by the test read their
        // settings from the child's home.
        System.setProperty("user.home", home.toString());
    }

    @Override
    public void close() throws InterruptedException {
        System.setProperty("user.home", savedHome);
        crc.destroy();
        // destroy asks the child to end, and waitFor limits the wait to ten seconds without
        // forcing it.
        crc.waitFor(10, TimeUnit.SECONDS);
    }
}
