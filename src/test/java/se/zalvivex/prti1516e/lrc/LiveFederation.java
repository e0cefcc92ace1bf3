package se.zalvivex.prti1516e.lrc;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import hla.rti1516e.CallbackModel;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ResignAction;
import hla.rti1516e.RtiFactoryFactory;

/**
 * Test fixture: RTIexec in a child process on a free localhost port (the Limited-edition notice
 * answered with Accept) and two federates A and B joined to one federation with the given FOM.
 */
final class LiveFederation implements AutoCloseable {

    /** Records every callback of one federate as "name" + its arguments. */
    static final class Recorder implements InvocationHandler {
        final List<Object[]> calls = new ArrayList<>();

        FederateAmbassador ambassador() {
            return (FederateAmbassador) Proxy.newProxyInstance(FederateAmbassador.class.getClassLoader(),
                    new Class<?>[] {FederateAmbassador.class}, this);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                case "toString": return "Recorder";
                default:
                    synchronized (calls) {
                        Object[] call = new Object[(args == null ? 0 : args.length) + 1];
                        call[0] = method.getName();
                        if (args != null) {
                            System.arraycopy(args, 0, call, 1, args.length);
                        }
                        calls.add(call);
                    }
                    return null;
            }
        }

        /** The calls of the named callback, in arrival order. */
        List<Object[]> named(String name) {
            List<Object[]> result = new ArrayList<>();
            synchronized (calls) {
                for (Object[] call : calls) {
                    if (call[0].equals(name)) {
                        result.add(call);
                    }
                }
            }
            return result;
        }

        /** The callback names in arrival order. */
        List<String> names() {
            List<String> result = new ArrayList<>();
            synchronized (calls) {
                for (Object[] call : calls) {
                    result.add((String) call[0]);
                }
            }
            return result;
        }
    }

    final RTIambassador a;
    final RTIambassador b;
    final Recorder ra = new Recorder();
    final Recorder rb = new Recorder();
    private final Process crc;
    private final String savedHome;
    private final String federation;

    LiveFederation(String federation, String fomResource, String extraSettings) throws Exception {
        this.federation = federation;
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Path home = Files.createTempDirectory("services-home");
        Path settings = home.resolve("crc.settings");
        Files.write(settings, ("CRC.port=" + port + "\nCRC.save-path=" + home.resolve("save").toString().replace('\\', '/')
                + "\n" + extraSettings).getBytes(StandardCharsets.ISO_8859_1));
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        crc = new ProcessBuilder(java, "-Djava.awt.headless=true", "-Duser.home=" + home,
                "-cp", System.getProperty("java.class.path"),
                "se.zalvivex.prti1516e.RTIexec", "-nogui", "-settings", settings.toString())
                .redirectErrorStream(true).start();
        OutputStream keyboard = crc.getOutputStream();
        keyboard.write("Accept\n".getBytes(StandardCharsets.UTF_8));
        keyboard.flush();
        BufferedReader screen = new BufferedReader(new InputStreamReader(crc.getInputStream(), StandardCharsets.UTF_8));
        StringBuilder seen = new StringBuilder();
        int c;
        while (seen.indexOf("CRC listening on port") < 0 && (c = screen.read()) >= 0) {
            seen.append((char) c);
        }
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

        savedHome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        String designator = "crcAddress=tcp:localhost/" + port;
        URL fom = LiveFederation.class.getResource(fomResource);
        a = RtiFactoryFactory.getRtiFactory().getRtiAmbassador();
        b = RtiFactoryFactory.getRtiFactory().getRtiAmbassador();
        a.connect(ra.ambassador(), CallbackModel.HLA_EVOKED, designator);
        b.connect(rb.ambassador(), CallbackModel.HLA_EVOKED, designator);
        a.createFederationExecution(federation, new URL[] {fom}, "HLAinteger64Time");
        a.joinFederationExecution("A", "Services", federation);
        b.joinFederationExecution("B", "Services", federation);
    }

    /** Evokes callbacks of both federates for the given time. */
    void pump(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            a.evokeMultipleCallbacks(0.01, 0.05);
            b.evokeMultipleCallbacks(0.01, 0.05);
        }
    }

    /** Evokes until the condition holds, at most 5 s. */
    boolean pumpUntil(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            a.evokeMultipleCallbacks(0.01, 0.05);
            b.evokeMultipleCallbacks(0.01, 0.05);
        }
        return condition.getAsBoolean();
    }

    @Override
    public void close() throws Exception {
        try {
            a.resignFederationExecution(ResignAction.DELETE_OBJECTS_THEN_DIVEST);
            b.resignFederationExecution(ResignAction.DELETE_OBJECTS_THEN_DIVEST);
            a.destroyFederationExecution(federation);
            a.disconnect();
            b.disconnect();
        } finally {
            if (savedHome != null) {
                System.setProperty("user.home", savedHome);
            }
            crc.destroy();
            crc.waitFor(10, TimeUnit.SECONDS);
        }
    }
}
