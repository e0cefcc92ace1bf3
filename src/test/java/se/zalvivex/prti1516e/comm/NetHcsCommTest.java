package se.zalvivex.prti1516e.comm;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hla.rti1516e.exceptions.ConnectionFailed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.HostAddresses;
import se.zalvivex.prti1516e.connection.PortRestriction;
import se.zalvivex.prti1516e.util.FatalInitializationException;
import se.zalvivex.prti1516e.util.logging.ExposedByteArrayOutputStream;

/**
 * The network layer as the CRC and the LRC build it: HcsComm over the transport manager, on free
 * ports of localhost.
 */
@Timeout(value = 2, unit = TimeUnit.SECONDS)
class NetHcsCommTest {

    private static final String DISABLE_DIRECT = "se.zalvivex.prti1516e.disableDirectConnection";
    private static final int REQUEST = 3;
    private static final int NOTICE = 4;

    /** What a CommListener is told: events as text, packets with their bytes copied. */
    static final class Recorder implements CommListener {
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        final BlockingQueue<Packet> packets = new LinkedBlockingQueue<>();
        volatile byte[] reply = new byte[0];
        volatile Exception error;

        @Override
        public void notifyAdded(int id, Object token) {
            events.add("added " + token);
        }

        @Override
        public void notifyChanged(int id, Object token) {
            events.add("connected " + token);
        }

        @Override
        public void notifyRemoved(int id, Object token) {
            events.add("failed " + token);
        }

        @Override
        public void connectionLost(int id, String message) {
            events.add("lost " + id);
        }

        @Override
        public void boosterLost() {
            events.add("booster lost");
        }

        @Override
        public boolean receive(short service, int callId, int id, Connection2 connection, ByteBuffer data) {
            byte[] bytes = new byte[data.remaining()];
            data.get(bytes);
            packets.add(new Packet(service, callId, id, connection, bytes));
            if (service == REQUEST && error != null) {
                connection.reportError(callId, error);
            } else if (service == REQUEST) {
                connection.writeBytes(callId, reply);
            }
            return true;
        }

        Packet nextPacket() throws InterruptedException {
            Packet packet = packets.poll(1, TimeUnit.SECONDS);
            assertNotNull(packet, "no packet arrived");
            return packet;
        }

        String nextEvent() throws InterruptedException {
            return events.poll(1, TimeUnit.SECONDS);
        }
    }

    record Packet(short service, int callId, int id, Connection2 connection, byte[] bytes) {
    }

    private final List<HcsComm> opened = new ArrayList<>();

    @AfterEach
    void closeAll() {
        System.clearProperty(DISABLE_DIRECT);
        for (HcsComm comm : opened) {
            comm.close();
        }
    }

    private static InetAddress localhost() throws Exception {
        return InetAddress.getByName("localhost");
    }

    /** The CRC's form: one listening port (0 = any free one), no UDP. */
    private HcsComm startCrc(Recorder listener) throws Exception {
        HcsComm crc = new HcsComm(listener, localhost(), 0, 0, PortRestriction.All, -1, -1, "crc", "0", true);
        opened.add(crc);
        crc.start();
        return crc;
    }

    /** The LRC's form: TCP and UDP port ranges (0 = any free port). */
    private HcsComm startLrc(Recorder listener) throws Exception {
        HcsComm lrc = new HcsComm(listener, localhost(), 0, 0, PortRestriction.All, 0, 0, "lrc", "0", true);
        opened.add(lrc);
        lrc.start();
        return lrc;
    }

    private static String tcpAddressOf(HcsComm comm) {
        return "tcp:" + HostAddresses.extractParam("tcp:", comm.getLocalAddress());
    }

    private static ExposedByteArrayOutputStream message(byte[] bytes) {
        ExposedByteArrayOutputStream message = new ExposedByteArrayOutputStream();
        message.write(bytes, 0, bytes.length);
        return message;
    }

    /** Request, its reply and a message back from the CRC, each checked byte for byte. */
    private static void exchange(Recorder crcSide, Recorder lrcSide, Connection2 toCrc) throws Exception {
        byte[] request = "join fed1".getBytes();
        crcSide.reply = "joined as 7".getBytes();
        DataInputStream reply = toCrc.getInputStream(REQUEST, message(request));

        Packet atCrc = crcSide.nextPacket();
        assertEquals(REQUEST, atCrc.service());
        assertArrayEquals(request, atCrc.bytes());
        assertEquals(0, reply.readByte(), "normal return");
        assertArrayEquals("joined as 7".getBytes(), reply.readAllBytes());

        byte[] large = new byte[70_000];
        new Random(1).nextBytes(large);
        atCrc.connection().send(NOTICE, message(large), true, true);
        Packet atLrc = lrcSide.nextPacket();
        assertEquals(NOTICE, atLrc.service());
        assertArrayEquals(large, atLrc.bytes());
    }

    @Test
    void lrcConnectsToCrcOverTcpAndMessagesPassBothWays() throws Exception {
        System.setProperty(DISABLE_DIRECT, "true");
        Recorder crcSide = new Recorder();
        Recorder lrcSide = new Recorder();
        HcsComm crc = startCrc(crcSide);
        HcsComm lrc = startLrc(lrcSide);

        Connection2 toCrc = lrc.connect(tcpAddressOf(crc), "crc");

        assertEquals("added crc", lrcSide.nextEvent());
        assertEquals("connected crc", lrcSide.nextEvent());
        assertTrue(toCrc.isRoutable() && !toCrc.getDescription().startsWith("direct"), toCrc.getDescription());
        exchange(crcSide, lrcSide, toCrc);
    }

    @Test
    void inOneProcessTheDirectConnectionCarriesTheSameMessages() throws Exception {
        Recorder crcSide = new Recorder();
        Recorder lrcSide = new Recorder();
        HcsComm crc = startCrc(crcSide);
        HcsComm lrc = startLrc(lrcSide);

        Connection2 toCrc = lrc.connect(tcpAddressOf(crc), "crc");

        assertTrue(toCrc.getDescription().startsWith("direct<"), toCrc.getDescription());
        exchange(crcSide, lrcSide, toCrc);
    }

    @Test
    void anExceptionWithoutAMessageIsReturnedToTheCaller() throws Exception {
        System.setProperty(DISABLE_DIRECT, "true");
        Recorder crcSide = new Recorder();
        Connection2 toCrc = startLrc(new Recorder()).connect(tcpAddressOf(startCrc(crcSide)), "crc");
        crcSide.error = new IllegalStateException();

        DataInputStream reply = toCrc.getInputStream(REQUEST, message("join fed1".getBytes()));

        assertEquals(1, reply.readByte(), "exception return");
        assertEquals(IllegalStateException.class.getName(), reply.readUTF());
        assertEquals("", reply.readUTF());
    }

    @Test
    void anInterruptEndsTheWaitForAReturn() throws Exception {
        System.setProperty(DISABLE_DIRECT, "true");
        Connection2 toCrc = startLrc(new Recorder()).connect(tcpAddressOf(startCrc(new Recorder())), "crc");
        Thread caller = Thread.currentThread();
        Thread interrupter = new Thread(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
            caller.interrupt();
        });
        interrupter.start();

        // A NOTICE gets no return from the CRC side.
        assertThrows(InterruptedIOException.class, () -> toCrc.getInputStream(NOTICE, message(new byte[1])));
        assertTrue(Thread.interrupted(), "the interrupt is kept");
    }

    @Test
    void aSecondCrcOnAPortInUseFailsToStart() throws Exception {
        HcsComm crc = startCrc(new Recorder());
        int port = HostAddresses.parsePort(HostAddresses.extractParam("tcp:", crc.getLocalAddress()));

        FatalInitializationException e = assertThrows(FatalInitializationException.class,
                () -> opened.add(new HcsComm(new Recorder(), localhost(), port, port, PortRestriction.All,
                                             -1, -1, "crc2", String.valueOf(port), true)));
        assertTrue(e.getMessage().startsWith("cannot.open.listening.port.x||" + port + "||"), e.getMessage());
    }

    @Test
    void connectingToItselfIsAPortConflict() throws Exception {
        Recorder lrcSide = new Recorder();
        HcsComm lrc = startLrc(lrcSide);

        // its whole advertised address, and its tcp part alone (found by the in-process transport)
        assertThrows(PortConflict.class, () -> lrc.connect(lrc.getLocalAddress(), "self"));
        assertThrows(PortConflict.class, () -> lrc.connect(tcpAddressOf(lrc), "self"));
        assertEquals("added self", lrcSide.nextEvent());
        assertEquals("failed self", lrcSide.nextEvent());
    }

    @Test
    void aCrcThatIsGoneRefusesTheConnectionPromptly() throws Exception {
        System.setProperty(DISABLE_DIRECT, "true");
        HcsComm crc = startCrc(new Recorder());
        Recorder lrcSide = new Recorder();
        HcsComm lrc = startLrc(lrcSide);
        String crcAddress = tcpAddressOf(crc);
        lrc.connect(crcAddress, "first");
        crc.close();
        lrcSide.events.clear();

        ConnectionFailed e = assertThrows(ConnectionFailed.class, () -> lrc.connect(crcAddress, "again"));
        // The first connection's loss may be reported on its own thread at any time: not an event of this connect.
        lrcSide.events.removeIf(event -> event.startsWith("lost"));

        assertTrue(e.getMessage().contains("Connection refused"), e.getMessage());
        assertEquals("added again", lrcSide.nextEvent());
        assertEquals("failed again", lrcSide.nextEvent());
    }

    @Test
    void malformedAddressesAreRefusedBeforeConnecting() throws Exception {
        HcsComm lrc = startLrc(new Recorder());

        ConnectionFailed noTcp = assertThrows(ConnectionFailed.class, () -> lrc.connect("host:localhost", "x"));
        ConnectionFailed noPort = assertThrows(ConnectionFailed.class, () -> lrc.connect("tcp:localhost", "x"));
        ConnectionFailed badPort = assertThrows(ConnectionFailed.class, () -> lrc.connect("tcp:localhost/70000", "x"));

        assertTrue(noTcp.getMessage().contains("missing required tcp part"), noTcp.getMessage());
        assertTrue(noPort.getMessage().startsWith("Cannot parse port"), noPort.getMessage());
        assertTrue(badPort.getMessage().startsWith("Port outside valid range"), badPort.getMessage());
    }

    /** The bytes on the wire, written and read by hand against a CRC's listener. */
    @Nested
    class Wire {
        private Socket connectRaw(HcsComm crc) throws Exception {
            int port = HostAddresses.parsePort(HostAddresses.extractParam("tcp:", crc.getLocalAddress()));
            return new Socket(localhost(), port);
        }

        @Test
        void aPlainFrameIsLengthServiceCallIdThenPayload() throws Exception {
            Recorder crcSide = new Recorder();
            HcsComm crc = startCrc(crcSide);
            try (Socket socket = connectRaw(crc)) {
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                byte[] payload = "hello".getBytes();
                out.writeInt(6 + payload.length);
                out.writeShort(NOTICE);
                out.writeInt(42);
                out.write(payload);
                out.flush();

                Packet packet = crcSide.nextPacket();
                assertEquals(NOTICE, packet.service());
                assertEquals(42, packet.callId());
                assertArrayEquals(payload, packet.bytes());
            }
        }

        @Test
        void aLengthWithTypeBitsButNoControlBitDropsTheLink() throws Exception {
            Recorder crcSide = new Recorder();
            HcsComm crc = startCrc(crcSide);
            try (Socket socket = connectRaw(crc)) {
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                out.writeInt(0x70000000);
                out.flush();

                String event = crcSide.nextEvent();
                assertNotNull(event);
                assertTrue(event.startsWith("lost "), event);
                assertEquals(-1, socket.getInputStream().read(), "closed by the CRC");
            }
        }
    }
}
