package se.zalvivex.prti1516e.util.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.google.common.collect.ImmutableMap;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import jexxus.common.Connection;
import jexxus.common.ConnectionListener;
import jexxus.common.Delivery;
import jexxus.server.Server;
import jexxus.server.ServerConnection;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import se.zalvivex.prti1516e.common.MessageCodec;
import se.zalvivex.prti1516e.lrc.FederateStats;
import se.zalvivex.prti1516e.util.settings.SettingsLoader;

/**
 * The link from an LRC to the Control Center: the LRC's ControlCenterClient sends MessageCodec
 * messages to a jexxus Server, which decodes them as the Control Center does.
 */
@Timeout(value = 2, unit = TimeUnit.SECONDS)
class NetControlCenterLinkTest {

    private static final int ENABLE_TRACING = 0xCC010001;

    /** The Control Center's listener: every message goes through MessageCodec.dispatch. */
    static final class ControlCenterSide implements ConnectionListener {
        final BlockingQueue<String> seen = new LinkedBlockingQueue<>();

        @Override
        public void receive(byte[] bytes, Connection connection) {
            MessageCodec.dispatch(bytes, new MessageCodec.MessageHandler() {
                @Override
                public void onInfoText(String text) {
                    seen.add("text " + text);
                    connection.send(ByteBuffer.allocate(4).putInt(ENABLE_TRACING).array(), Delivery.RELIABLE);
                }

                @Override
                public void onErrorText(String text) {
                    seen.add("log " + text);
                }

                @Override
                public void onSettings(ImmutableMap<String, SettingsLoader.Value> settings, Properties custom,
                                       Properties system, Map<String, String> environment) {
                    seen.add("settings " + custom.getProperty("name") + " " + environment.get("HOME"));
                }

                @Override
                public void onFederateStats(FederateStats stats) {
                    seen.add("stats");
                }

                @Override
                public void onError(Throwable t) {
                    seen.add("error " + t);
                }
            });
        }

        @Override
        public void clientConnected(ServerConnection connection) {
        }

        @Override
        public void connectionBroken(Connection connection, boolean brokenByPeer) {
            seen.add("broken " + brokenByPeer);
        }
    }

    /** The LRC's handler: settings as handshake, commands from the Control Center recorded. */
    static final class LrcSide implements ControlCenterClient.Handler {
        final BlockingQueue<Integer> commands = new LinkedBlockingQueue<>();

        @Override
        public void onMessage(ByteBuffer message) {
            commands.add(message.getInt());
        }

        @Override
        public byte[] getHandshake() {
            Properties custom = new Properties();
            custom.setProperty("name", "fed1");
            Map<String, String> environment = new HashMap<>();
            environment.put("HOME", "/home/fed1");
            return MessageCodec.encodeSettings(ImmutableMap.of(), custom, new Properties(), environment);
        }
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static InetSocketAddress localhost(int port) {
        return new InetSocketAddress("localhost", port);
    }

    @Test
    void lrcReportsToTheControlCenterAndReceivesItsCommand() throws Exception {
        int port = freePort();
        ControlCenterSide controlCenter = new ControlCenterSide();
        new Server(controlCenter, port, false).startServer();
        LrcSide lrc = new LrcSide();
        ControlCenterClient client = new ControlCenterClient(lrc, "fed1", localhost(port));
        try {
            client.send(MessageCodec.encodeInfoText("Federate fed1 joined"));

            assertEquals("settings fed1 /home/fed1", controlCenter.seen.poll(1, TimeUnit.SECONDS));
            assertEquals("text Federate fed1 joined", controlCenter.seen.poll(1, TimeUnit.SECONDS));
            assertEquals(ENABLE_TRACING, lrc.commands.poll(1, TimeUnit.SECONDS));
        } finally {
            client.close();
        }
        assertEquals("broken true", controlCenter.seen.poll(1, TimeUnit.SECONDS));
    }

    @Test
    void withNoControlCenterSendsAreDroppedAndRetriedOnlyAfterTheBackOff() throws Exception {
        int port = freePort();
        ControlCenterClient client = new ControlCenterClient(new LrcSide(), "fed1", localhost(port));

        assertFalse(client.connect(), "nothing listens: the Control Center's own start-up check goes on");
        client.send(MessageCodec.encodeInfoText("lost"));

        ControlCenterSide controlCenter = new ControlCenterSide();
        new Server(controlCenter, port, false).startServer();
        client.send(MessageCodec.encodeInfoText("too early"));
        assertNull(controlCenter.seen.poll(300, TimeUnit.MILLISECONDS), "no new attempt within 10 s of a failure");

        client.close();
    }

    @Test
    void whenTheControlCenterDropsTheLinkALaterSendConnectsAgain() throws Exception {
        try (ServerSocket controlCenter = new ServerSocket(0)) {
            ControlCenterClient client = new ControlCenterClient(new LrcSide(), "fed1", localhost(controlCenter.getLocalPort()));
            try {
                client.send(MessageCodec.encodeInfoText("first"));
                controlCenter.accept().close();

                controlCenter.setSoTimeout(100);
                Socket again = null;
                for (int i = 0; i < 10 && again == null; i++) {
                    client.send(MessageCodec.encodeInfoText("again"));
                    try {
                        again = controlCenter.accept();
                    } catch (SocketTimeoutException e) {
                        // not yet
                    }
                }
                assertNotNull(again, "no new connection after the Control Center closed the first");
                again.close();
            } finally {
                client.close();
            }
        }
    }
}
