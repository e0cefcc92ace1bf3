package examples;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Plays the native C++ host's part of the C++ bridge: it packs each call's arguments into one
 * byte buffer the way se.zalvivex.prti1516e.RTIambassadorC2007 reads them (big-endian ints, strings
 * as an int count of UTF-16 units, sets and maps as a count then entries, file paths for FOM
 * modules) and calls that class's methods, as the host does through JNI (so access modifiers do
 * not apply: reflection stands in for JNI here).
 *
 * Callbacks can not be received: the RTI hands them to FederateAmbassadorC2007, which packs each
 * one into a frame and passes it to a native method (e.g. reflectAttributeValues_..._Native) that
 * only the host's library provides. This example therefore connects with HLA_EVOKED and, once at
 * the end, evokes the pending callbacks to show where they stop without the host.
 *
 * Usage: CppHostExample [crcHost:port] [federation] [seconds]
 */
public class CppHostExample {
    private static final String BRIDGE = "se.zalvivex.prti1516e.RTIambassadorC2007";
    private static final int HLA_EVOKED = 1;
    private static final int DELETE_OBJECTS_THEN_DIVEST = 3;

    private final Object bridge;

    CppHostExample(String... args) throws Exception {
        Buffer buffer = new Buffer().i(args.length);
        for (String arg : args) {
            buffer.s(arg);
        }
        Constructor<?> constructor = Class.forName(BRIDGE).getDeclaredConstructor(byte[].class);
        constructor.setAccessible(true);
        bridge = constructor.newInstance((Object) buffer.bytes());
    }

    public static void main(String[] args) throws Exception {
        String crc = args.length > 0 ? args[0] : "localhost:8989";
        String federation = args.length > 1 ? args[1] : "ChatFederation";
        int seconds = args.length > 2 ? Integer.parseInt(args[2]) : 3;
        String host = crc.substring(0, crc.lastIndexOf(':'));
        String port = crc.substring(crc.lastIndexOf(':') + 1);
        new CppHostExample("crcHost=" + host, "crcPort=" + port).run(crc, federation, seconds);
    }

    void run(String crc, String federation, int seconds) throws Exception {
        String fom = new File("examples/fom/Chat.xml").getAbsolutePath();
        call("connect_FA_CM_S", new Buffer().i(1).i(HLA_EVOKED).s("crcAddress=" + crc));
        try {
            call("createFederationExecution_S_URLX_S", new Buffer().s(federation).i(1).s(fom).s("HLAfloat64Time"));
            System.out.println("Created " + federation);
        } catch (InvocationTargetException e) {
            System.out.println("Create: " + e.getCause());
        }
        int federate = (Integer) call("joinFederationExecution_S_S_S_URLX",
                new Buffer().s("CppHost").s("CppHostExample").s(federation).i(1).s(fom));
        System.out.println("Joined " + federation + " as federate " + federate);

        int participant = (Integer) call("getObjectClassHandle_S", new Buffer().s("HLAobjectRoot.Participant"));
        int name = (Integer) call("getAttributeHandle_OCH_S", new Buffer().i(participant).s("Name"));
        call("publishObjectClassAttributes_OCH_AHS", new Buffer().i(participant).i(1).i(name));
        call("subscribeObjectClassAttributes_OCH_AHS_Z_S", new Buffer().i(participant).i(1).i(name).i(1).s(""));
        int message = (Integer) call("getInteractionClassHandle_S", new Buffer().s("HLAinteractionRoot.Message"));
        int text = (Integer) call("getParameterHandle_ICH_S", new Buffer().i(message).s("Text"));
        call("publishInteractionClass_ICH", new Buffer().i(message));
        call("subscribeInteractionClass_ICH_Z", new Buffer().i(message).i(1));

        int object = (Integer) call("registerObjectInstance_OCH", new Buffer().i(participant));
        System.out.println("Registered object " + object + " of class " + participant);
        for (int i = 1; i <= seconds; i++) {
            byte[] value = unicodeString("CppHost " + i);
            call("updateAttributeValues_OIH_AHVM_BX", new Buffer().i(object).i(1).i(name).i(value.length).b(value).i(0));
            byte[] line = unicodeString("hello from C++ " + i);
            call("sendInteraction_ICH_PHVM_BX", new Buffer().i(message).i(1).i(text).i(line.length).b(line).i(0));
            System.out.println("Updated Name and sent Message " + i);
            Thread.sleep(1000);
            evoke();
        }

        call("resignFederationExecution_RA", new Buffer().i(DELETE_OBJECTS_THEN_DIVEST));
        System.out.println("Resigned");
        try {
            call("destroyFederationExecution_S", new Buffer().s(federation));
            System.out.println("Destroyed " + federation);
        } catch (InvocationTargetException e) {
            System.out.println(federation + " not destroyed: " + e.getCause());
        }
        Method disconnect = bridge.getClass().getDeclaredMethod("disconnect");
        disconnect.setAccessible(true);
        disconnect.invoke(bridge);
    }

    /** Evokes the pending callbacks; the first one stops at its native method when no host library is loaded. */
    private void evoke() throws Exception {
        try {
            System.out.println("evokeCallback: " + call("evokeCallback_D", new Buffer().d(0.1)));
        } catch (InvocationTargetException e) {
            System.out.println("Callback delivery needs the native host: " + e.getCause());
        }
    }

    /** Calls one bridge method with its packed argument buffer, as the host does. */
    private Object call(String method, Buffer arguments) throws Exception {
        Method m = bridge.getClass().getDeclaredMethod(method, byte[].class);
        m.setAccessible(true);
        return m.invoke(bridge, (Object) arguments.bytes());
    }

    /** An HLAunicodeString value: an int count of UTF-16 units, then the units, high byte first. */
    private static byte[] unicodeString(String s) throws IOException {
        return new Buffer().s(s).bytes();
    }

    /** The packed layout: ints and longs big-endian, a string as its length and UTF-16 units. */
    private static final class Buffer {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final DataOutputStream out = new DataOutputStream(bytes);

        Buffer i(int value) throws IOException {
            out.writeInt(value);
            return this;
        }

        Buffer d(double value) throws IOException {
            out.writeLong(Double.doubleToLongBits(value));
            return this;
        }

        Buffer s(String value) throws IOException {
            out.writeInt(value.length());
            out.writeChars(value);
            return this;
        }

        Buffer b(byte[] value) throws IOException {
            out.write(value);
            return this;
        }

        byte[] bytes() {
            return bytes.toByteArray();
        }
    }
}
