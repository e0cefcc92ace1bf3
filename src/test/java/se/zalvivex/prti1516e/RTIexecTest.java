package se.zalvivex.prti1516e;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import hla.rti1516e.CallbackModel;
import hla.rti1516e.NullFederateAmbassador;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ResignAction;
import hla.rti1516e.RtiFactoryFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.crc.CrcController;
import se.zalvivex.prti1516e.handles.FederateHandleImpl;

/**
 * Runs RTIexec.main in this JVM as a user would: headless, -nogui, -settings with a free port; the
 * Limited-edition notice is answered by typing Accept, then each command is typed on standard input
 * and its output read up to the next prompt. RTIexec ends with System.exit, which a security manager
 * turns into an exception on that thread only; QUIT (the last test) stops the CRC.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RTIexecTest {

    private static final String PROMPT = "pRTI> ";
    private static final long WAIT_SECONDS = 30;

    private static final Keyboard keyboard = new Keyboard();
    private static final ByteArrayOutputStream screen = new ByteArrayOutputStream();
    private static InputStream savedIn;
    private static PrintStream savedOut;
    private static PrintStream savedErr;
    private static SecurityManager savedSecurityManager;
    private static Thread executive;
    private static Path settingsFile;
    private static int port;

    /** Standard input the test types into, one line at a time. */
    private static final class Keyboard extends InputStream {
        private final BlockingQueue<Integer> bytes = new LinkedBlockingQueue<>();

        void type(String line) {
            for (byte b : (line + "\n").getBytes(StandardCharsets.UTF_8)) {
                bytes.add(b & 0xff);
            }
        }

        @Override
        public int read() {
            try {
                return bytes.take();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return -1;
            }
        }

        @Override
        public int read(byte[] buffer, int offset, int length) {
            if (length == 0) {
                return 0;
            }
            int first = read();
            if (first < 0) {
                return -1;
            }
            buffer[offset] = (byte) first;
            int count = 1;
            Integer next;
            while (count < length && (next = bytes.poll()) != null) {
                buffer[offset + count++] = next.byteValue();
            }
            return count;
        }

        @Override
        public int available() {
            return bytes.size();
        }
    }

    /** Writes to the real stream and to the screen buffer the test reads. */
    private static PrintStream tee(PrintStream real) {
        return new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                real.write(b);
                synchronized (screen) {
                    screen.write(b);
                }
            }

            @Override
            public void write(byte[] b, int off, int len) {
                real.write(b, off, len);
                synchronized (screen) {
                    screen.write(b, off, len);
                }
            }
        }, true);
    }

    private static String screenText() {
        synchronized (screen) {
            return new String(screen.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Waits until the text after position from contains expected; returns the end of the match. */
    private static int waitFor(String expected, int from) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS);
        while (System.nanoTime() < deadline) {
            String text = screenText();
            int at = text.indexOf(expected, Math.min(from, text.length()));
            if (at >= 0) {
                return at + expected.length();
            }
            Thread.sleep(20);
        }
        fail("no '" + expected + "' on the console; it shows:\n" + screenText().substring(Math.min(from, screenText().length())));
        return -1;
    }

    /** Types a command line and returns what RTIexec printed before its next prompt. */
    private static String command(String line) throws InterruptedException {
        int from = screenText().length();
        keyboard.type(line);
        int end = waitFor(PROMPT, from);
        return screenText().substring(from, end - PROMPT.length());
    }

    private static String resource(String name) throws Exception {
        return Paths.get(RTIexecTest.class.getResource("/fom/" + name).toURI()).toString();
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @BeforeAll
    static void startExecutive() throws Exception {
        port = freePort();
        settingsFile = Files.createTempFile("rtiexec", ".settings");
        Files.write(settingsFile, ("CRC.port=" + port + "\nCRC.heartbeat.interval=7\n").getBytes(StandardCharsets.ISO_8859_1));
        System.setProperty("java.awt.headless", "true");

        savedIn = System.in;
        savedOut = System.out;
        savedErr = System.err;
        savedSecurityManager = System.getSecurityManager();
        System.setIn(keyboard);
        System.setOut(tee(savedOut));
        System.setErr(tee(savedErr));
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                if (Thread.currentThread() == executive) {
                    throw new SecurityException("RTIexec exit " + status);
                }
            }
        });

        executive = new Thread(() -> RTIexec.main(new String[] {"-nogui", "-settings", settingsFile.toString()}), "RTIexec under test");
        executive.start();
        int asked = waitFor("Type Accept or Exit: ", 0);
        keyboard.type("Accept");
        waitFor(PROMPT, asked);
    }

    @AfterAll
    static void restore() throws Exception {
        if (executive.isAlive()) {
            RTIexec.requestQuit();
            executive.join(TimeUnit.SECONDS.toMillis(WAIT_SECONDS));
        }
        System.setSecurityManager(savedSecurityManager);
        System.setIn(savedIn);
        System.setOut(savedOut);
        System.setErr(savedErr);
        Files.deleteIfExists(settingsFile);
    }

    @Test
    @Order(1)
    void startsAfterAcceptAndReadsTheSettingsFile() throws Exception {
        String start = screenText();
        assertTrue(start.contains("Type Accept or Exit: "), start);
        assertTrue(start.contains("CRC listening on port " + port + ", "), start);

        String summary = command("SETTINGS");
        assertTrue(summary.contains("CRC port: " + port + "\n"), summary);
        assertTrue(summary.contains("Monitor federates: Heartbeat interval 7s, resign after 3 missed heartbeats"), summary);

        String all = command("SETTINGS -v");
        assertTrue(all.matches("(?s).*\nCRC\\.heartbeat\\.interval +7 +" + java.util.regex.Pattern.quote(settingsFile.toString()) + "\n.*"), all);
        assertTrue(all.matches("(?s).*\nCRC\\.nickname +CRC +defaults\n.*"), all);
    }

    @Test
    @Order(2)
    void helpListsTheCommands() throws Exception {
        String help = command("HELP");

        assertTrue(help.startsWith("Available commands:\n  QUIT\n"), help);
        assertTrue(help.contains("  DESTROY <federation name>\n    Destroys the federation."), help);
    }

    @Test
    @Order(3)
    void createdFederationIsListedSelectedAndDestroyed() throws Exception {
        assertEquals("Federation fedT created\n", command("CREATE fedT " + resource("VehicleModule.xml") + " HLAinteger64Time"));
        assertEquals("Federation already exists\n", command("CREATE fedT " + resource("CargoModule.xml")));
        assertEquals("Federation fedT\n", command("LIST"));
        assertEquals("", command("EXAMINE fedT"));
        assertEquals("select * from federations\nfedT (HLAinteger64Time)\n", command("SELECT * from federations"));

        // A federation is "too young" to destroy for its first 3 seconds: DESTROY then does nothing,
        // so it is typed again until LIST no longer shows the federation.
        String list = "";
        for (int i = 0; i < 50 && !list.equals("No federations\n"); i++) {
            Thread.sleep(200);
            assertEquals("", command("DESTROY fedT"));
            list = command("LIST");
        }
        assertEquals("No federations\n", list);
    }

    @Test
    @Order(4)
    void informationCommandsPrint() throws Exception {
        assertTrue(command("VERSION").startsWith("CRC " + Version.getVersionAndBuild() + "\n"));
        String env = command("ENV");
        assertTrue(env.contains("   Java version = " + System.getProperty("java.version") + "\n"), env);
        assertTrue(env.contains("   CLASSPATH = \n"), env);
        String stack = command("STACK");
        assertTrue(stack.startsWith("java.lang.Exception: Stack trace"), stack);
        assertTrue(stack.contains("RTIexec.dumpStack"), stack);
    }

    @Test
    @Order(5)
    void verifyReportsGoodConflictingAndBrokenModules() throws Exception {
        String vehicle = resource("VehicleModule.xml");
        String good = command("VERIFY " + vehicle + " " + resource("CargoModule.xml"));
        assertEquals("Verifying with schema (use option -noschema to verify without schema)\n"
                + vehicle + "\n" + resource("CargoModule.xml") + "\n", good);

        String conflict = command("VERIFY " + vehicle + " " + resource("ConflictingModule.xml"));
        assertTrue(conflict.contains("MergeException: Cannot merge Horn - mismatch in definition"), conflict);

        String broken = command("VERIFY -noschema " + resource("BrokenModule.xml"));
        assertEquals("Verifying without schema\n" + resource("BrokenModule.xml") + "\n"
                + "Error: Invalid FDD: Object class Boat has an attribute Hull with no transportation\n", broken);
    }

    @Test
    @Order(6)
    void misspeltCommandIsUnknown() throws Exception {
        assertEquals("Unknown command: LSIT\n", command("LSIT"));
    }

    @Test
    @Order(7)
    void selectExpandsBuiltInQueriesAndChecksTheSource() throws Exception {
        // "2" stands for a count over the instances of the examined federation, which is gone.
        assertEquals("select distinct count(id) from instances\n"
                + "Before examining federation data, set current federation using command\nEXAMINE <federation>\n",
                command("SELECT 2"));
        assertTrue(command("SELECT * from nothing").startsWith("select * from nothing\nUnknown data source.\n"));
    }

    @Test
    @Order(8)
    void navigationGoesIntoTheCrcAndBack() throws Exception {
        assertEquals("Path: .\n-------\n1       <CRC>\n\n", command("INSPECT"));
        assertEquals("Path: ./CRC\n-----------\n< No items >\n\n", command("GO 1"));
        assertEquals("Path: .\n-------\n1       <CRC>\n\n", command("BACK"));
    }

    @Test
    @Order(9)
    void acceptShortcutTakesTheIdFromTheWord() throws Exception {
        // a<digits> is the accept shortcut, not an unknown command; the id must fit an int.
        assertEquals("Invalid request id: 99999999999\n", command("a99999999999"));
        assertEquals("Pending requests:\n", command("ACCEPT"));
    }

    @Test
    @Order(10)
    void tellPrintsTheFederatesAnswerAtThePrompt() throws Exception {
        RTIambassador rti = RtiFactoryFactory.getRtiFactory().getRtiAmbassador();
        rti.connect(new NullFederateAmbassador(), CallbackModel.HLA_IMMEDIATE, "crcAddress=tcp:localhost/" + port);
        try {
            rti.createFederationExecution("fedTell", Paths.get(resource("VehicleModule.xml")).toUri().toURL());
            int id = ((FederateHandleImpl) rti.joinFederationExecution("Teller", "Test", "fedTell")).getFederateId();

            int from = screenText().length();
            keyboard.type("TELL fedTell " + id + " federation");
            waitFor("\nFederation: fedTell\n", from);
            keyboard.type("TELL fedTell " + id + " isubs");
            waitFor("\nInteraction Class\tType\tRegion\n" + PROMPT, from);
            rti.resignFederationExecution(ResignAction.NO_ACTION);
        } finally {
            rti.disconnect();
        }
    }

    @Test
    @Order(11)
    void numbersOpenTheItemsInspectShows() throws Exception {
        RTIambassador rti = RtiFactoryFactory.getRtiFactory().getRtiAmbassador();
        rti.connect(new NullFederateAmbassador(), CallbackModel.HLA_IMMEDIATE, "crcAddress=tcp:localhost/" + port);
        rti.createFederationExecution("fedNav", Paths.get(resource("VehicleModule.xml")).toUri().toURL());
        rti.joinFederationExecution("Navigator", "Test", "fedNav");

        assertEquals("Path: .\n-------\n1       <CRC>\n\n", command("INSPECT"));
        String crc = command("1");
        java.util.regex.Matcher federation = java.util.regex.Pattern.compile("\n(\\d+) +fedNav\n").matcher(crc);
        assertTrue(crc.startsWith("Path: ./CRC\n") && federation.find(), crc);
        String fedNav = command(federation.group(1));
        assertTrue(fedNav.startsWith("Path: ./CRC/fedNav\n"), fedNav);
        String instances = command("2");
        assertTrue(instances.startsWith("Path: ./CRC/fedNav/instances\n"), instances);
        command("BACK");
        command("BACK");
        command("BACK");
        rti.resignFederationExecution(ResignAction.NO_ACTION);
        rti.destroyFederationExecution("fedNav");
        rti.disconnect();
    }

    @Test
    @Order(12)
    void resignAtThePromptResignsTheFederateAtTheCrc() throws Exception {
        RTIambassador alice = RtiFactoryFactory.getRtiFactory().getRtiAmbassador();
        RTIambassador bob = RtiFactoryFactory.getRtiFactory().getRtiAmbassador();
        alice.connect(new NullFederateAmbassador(), CallbackModel.HLA_IMMEDIATE, "crcAddress=tcp:localhost/" + port);
        bob.connect(new NullFederateAmbassador(), CallbackModel.HLA_IMMEDIATE, "crcAddress=tcp:localhost/" + port);
        alice.createFederationExecution("fedResign", Paths.get(resource("VehicleModule.xml")).toUri().toURL());
        int aliceId = ((FederateHandleImpl) alice.joinFederationExecution("Alice", "Test", "fedResign")).getFederateId();
        int bobId = ((FederateHandleImpl) bob.joinFederationExecution("Bob", "Test", "fedResign")).getFederateId();

        command("RESIGN fedResign " + bobId);
        String list = command("LIST");
        assertTrue(list.startsWith("Federation fedResign\n  " + aliceId + "  Alice  (Test) on ") && !list.contains("Bob"), list);

        command("RESIGN fedResign " + aliceId);
        assertEquals("", command("DESTROY fedResign"));
        assertFalse(command("LIST").contains("fedResign"));
        alice.disconnect();
        bob.disconnect();
    }

    @Test
    @Order(13)
    void quitStopsTheCrcAndFreesItsPort() throws Exception {
        keyboard.type("QUIT");
        executive.join(TimeUnit.SECONDS.toMillis(WAIT_SECONDS));

        assertFalse(executive.isAlive(), "RTIexec returned");
        assertFalse(CrcController.getInstance().isRunning());
        try (ServerSocket socket = new ServerSocket(port)) {
            assertEquals(port, socket.getLocalPort());
        }
    }
}
