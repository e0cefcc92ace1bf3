/*
 * Starts the CRC singleton in booster mode, configured through system properties, against a port
 * where nothing listens. It expects startCrc to fail with a message that names the booster's host
 * and port.
 */
package se.zalvivex.prti1516e.comm;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import se.zalvivex.prti1516e.crc.CrcController;
import se.zalvivex.prti1516e.crc.CrcListener;
import se.zalvivex.prti1516e.util.InitializationException;

/** A CRC set to booster mode, with no Booster reachable on this machine. */
@Timeout(value = 2, unit = TimeUnit.SECONDS)
class NetBoosterModeTest {

    /**
     * Every property the test sets, cleared after each test so that no later test inherits booster
     * mode.
     */
    private static final String[] SETTINGS = {"CRC.network.mode", "CRC.booster.address", "CRC.booster.port"};

    @AfterEach
    void clearSettings() {
        for (String setting : SETTINGS) {
            System.clearProperty(setting);
        }
    }

    @Test
    void aCrcInBoosterModeReportsTheBoosterUnreachable() throws Exception {
        // Binding port 0 takes a free port, and closing the socket right away leaves that port
        // with no listener.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("CRC.network.mode", "booster");
        System.setProperty("CRC.booster.address", "localhost");
        System.setProperty("CRC.booster.port", String.valueOf(port));
        // The controller comes from getInstance, so initialize must run before startCrc.
        CrcController crc = CrcController.getInstance();
        crc.initialize(new CrcListener() {
            @Override
            public void onQuit() {
            }

            @Override
            public void onError(String message) {
            }
        }, true, null);

        InitializationException e = assertThrows(InitializationException.class, () -> crc.startCrc(true));

        // The message is a key followed by "||"-separated arguments, here localhost and the chosen
        // port.
        assertTrue(e.getMessage().startsWith("cannot.connect.to.booster||localhost:" + port + "||"), e.getMessage());
    }
}
