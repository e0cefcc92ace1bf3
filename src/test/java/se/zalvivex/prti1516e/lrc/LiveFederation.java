/*
 * A test fixture used with try-with-resources. The constructor starts the CRC child process,
 * connects two RTI ambassadors to it over TCP, creates one federation and joins both as "A" and
 * "B". Each federate's callbacks go to its own Recorder, a dynamic FederateAmbassador proxy that
 * logs every callback by name with its arguments. Both connect with HLA_EVOKED, so callbacks
 * arrive only while a test calls pump or pumpUntil. close resigns both federates, destroys the
 * federation, disconnects, and then always closes the CRC process.
 */
package se.zalvivex.prti1516e.lrc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import hla.rti1516e.CallbackModel;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ResignAction;
import hla.rti1516e.RtiFactoryFactory;

import se.zalvivex.prti1516e.CrcProcess;

/**
 * Test fixture: RTIexec in a child process (CrcProcess) and two federates A and B joined to one
 * federation with the given FOM.
 */
final class LiveFederation implements AutoCloseable {

    /** Records every callback of one federate as "name" + its arguments. */
    static final class Recorder implements InvocationHandler {
        /**
         * Each entry holds the callback name at index 0 and its arguments after it. Every read and
         * write locks the list itself.
         */
        final List<Object[]> calls = new ArrayList<>();

        FederateAmbassador ambassador() {
            // A proxy that implements only FederateAmbassador and routes every method call to
            // invoke below.
            return (FederateAmbassador) Proxy.newProxyInstance(FederateAmbassador.class.getClassLoader(),
                    new Class<?>[] {FederateAmbassador.class}, this);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                // The three Object methods are answered directly, so they are never recorded as
                // callbacks; equality is identity of the proxy.
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                case "toString": return "Recorder";
                default:
                    synchronized (calls) {
                        // args is null for a method with no parameters. For example, three
                        // arguments give a four-element entry with the name first.
                        Object[] call = new Object[(args == null ? 0 : args.length) + 1];
                        call[0] = method.getName();
                        if (args != null) {
                            System.arraycopy(args, 0, call, 1, args.length);
                        }
                        calls.add(call);
                    }
                    // Callbacks return nothing, so null is the answer for every recorded call.
                    return null;
            }
        }

        /** The calls of the named callback, in arrival order. */
        List<Object[]> named(String name) {
            // Copies the matches under the lock, so the caller can iterate the result while
            // further callbacks are appended.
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
    private final CrcProcess crc;
    private final String federation;

    LiveFederation(String federation, String fomResource, String extraSettings) throws Exception {
        this.federation = federation;
        crc = new CrcProcess(extraSettings);
        // Both federates use this designator to reach the CRC child process on its own port on
        // localhost.
        String designator = "crcAddress=tcp:localhost/" + crc.port;
        // Class.getResource with a leading "/" resolves the FOM from the test classpath root, as
        // in "/fom/RegionModule.xml".
        URL fom = LiveFederation.class.getResource(fomResource);
        a = RtiFactoryFactory.getRtiFactory().getRtiAmbassador();
        b = RtiFactoryFactory.getRtiFactory().getRtiAmbassador();
        a.connect(ra.ambassador(), CallbackModel.HLA_EVOKED, designator);
        b.connect(rb.ambassador(), CallbackModel.HLA_EVOKED, designator);
        // Only A creates the federation, with HLAinteger64Time as its time type; both federates
        // then join it with federate type "Services".
        a.createFederationExecution(federation, new URL[] {fom}, "HLAinteger64Time");
        a.joinFederationExecution("A", "Services", federation);
        b.joinFederationExecution("B", "Services", federation);
    }

    /** Evokes callbacks of both federates for the given time. */
    void pump(long millis) throws Exception {
        // Runs for the full time even when no callbacks are pending, taking turns between A and B.
        // Each evoke waits between 0.01 and 0.05 s.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            a.evokeMultipleCallbacks(0.01, 0.05);
            b.evokeMultipleCallbacks(0.01, 0.05);
        }
    }

    /** Evokes until the condition holds, at most 5 s. */
    boolean pumpUntil(BooleanSupplier condition) throws Exception {
        // Gives up after 5 s. The final re-check means a condition that becomes true on the last
        // evoke still counts as success.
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
            // Both federates resign before the destroy call, because a federation cannot be
            // destroyed while federates are still joined.
            a.resignFederationExecution(ResignAction.DELETE_OBJECTS_THEN_DIVEST);
            b.resignFederationExecution(ResignAction.DELETE_OBJECTS_THEN_DIVEST);
            a.destroyFederationExecution(federation);
            a.disconnect();
            b.disconnect();
        } finally {
            // Runs in finally, so the child process ends even if resigning, destroying or
            // disconnecting throws.
            crc.close();
        }
    }
}
