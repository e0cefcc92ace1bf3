package examples;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays the native C++ host's part of the C++ bridge: it packs each call's arguments into one
 * byte buffer the way se.zalvivex.prti1516e.RTIambassadorC2007 reads them (big-endian ints, strings
 * as an int count of UTF-16 units, sets and maps as a count then entries, file paths for FOM
 * modules) and calls that class's methods, as the host does through JNI (so access modifiers do
 * not apply: reflection stands in for JNI here).
 *
 * Callbacks: the RTI hands them to FederateAmbassadorC2007, which packs each one into a frame and
 * passes it to a native method (e.g. reflectAttributeValues_..._Native) that only the host's
 * library provides. examples/native/cpphost.c is that receiving part: loaded with
 * -Dcpphost.lib=/path/libcpphost.so (gcc line in that file), it implements all those natives and
 * hands each frame to callback(name, frame) below, which decodes it as FederateAmbassadorC2007
 * packs it. The example connects with HLA_EVOKED and evokes the pending callbacks once a second;
 * without the library they stop at their native method (UnsatisfiedLinkError).
 *
 * The join checks that the licence covers the C++ API on this platform; when it does not (the
 * Limited edition), the example prints the refusal, destroys the federation and disconnects.
 *
 * Usage: [-Dcpphost.lib=libcpphost.so] CppHostExample [crcHost:port] [federation] [seconds]
 */
public class CppHostExample {
    private static final String BRIDGE = "se.zalvivex.prti1516e.RTIambassadorC2007";
    private static final int HLA_EVOKED = 1;
    private static final int DELETE_OBJECTS_THEN_DIVEST = 3;

    private static final int PRE_MAGIC = 1667391840;
    private static final int POST_MAGIC = 1498961750;
    /** Names of the handles this host looked up, for printing the callbacks' maps. */
    private static final Map<Integer, String> names = new HashMap<>();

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
        if (System.getProperty("cpphost.lib") != null) {
            System.load(new File(System.getProperty("cpphost.lib")).getAbsolutePath());
        }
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
        int federate;
        try {
            federate = (Integer) call("joinFederationExecution_S_S_S_URLX",
                    new Buffer().s("CppHost").s("CppHostExample").s(federation).i(1).s(fom));
        } catch (InvocationTargetException e) {
            System.out.println("Join refused: " + e.getCause());
            destroyAndDisconnect(federation);
            return;
        }
        System.out.println("Joined " + federation + " as federate " + federate);

        int participant = (Integer) call("getObjectClassHandle_S", new Buffer().s("HLAobjectRoot.Participant"));
        int name = (Integer) call("getAttributeHandle_OCH_S", new Buffer().i(participant).s("Name"));
        call("publishObjectClassAttributes_OCH_AHS", new Buffer().i(participant).i(1).i(name));
        call("subscribeObjectClassAttributes_OCH_AHS_Z_S", new Buffer().i(participant).i(1).i(name).i(1).s(""));
        int message = (Integer) call("getInteractionClassHandle_S", new Buffer().s("HLAinteractionRoot.Message"));
        int text = (Integer) call("getParameterHandle_ICH_S", new Buffer().i(message).s("Text"));
        call("publishInteractionClass_ICH", new Buffer().i(message));
        call("subscribeInteractionClass_ICH_Z", new Buffer().i(message).i(1));
        names.put(name, "Name");
        names.put(text, "Text");
        names.put((Integer) call("getParameterHandle_ICH_S", new Buffer().i(message).s("Sender")), "Sender");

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
        destroyAndDisconnect(federation);
    }

    private void destroyAndDisconnect(String federation) throws Exception {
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
            while ((Boolean) call("evokeCallback_D", new Buffer().d(0.1))) {
                // each callback reaches callback(name, frame) through the host library
            }
        } catch (InvocationTargetException e) {
            System.out.println("Callback delivery needs the native host: " + e.getCause());
        }
    }

    /**
     * The host's receiving part, called by examples/native/cpphost.c with the native method's name
     * (without _Native) and its frame: PRE_MAGIC, the federate ref given to connect, the
     * callback's arguments (handles as ints, strings and byte arrays count-prefixed, maps as a
     * count then handle and value, orders and transports as ints, supplemental info as two flags
     * then the flagged values), POST_MAGIC.
     */
    static void callback(String name, byte[] frame) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame));
        if (in.readInt() != PRE_MAGIC) {
            throw new IOException(name + ": no PRE_MAGIC");
        }
        StringBuilder line = new StringBuilder("Host callback ").append(name).append(" ref=").append(in.readInt());
        String callback = name.substring(0, name.indexOf('_') < 0 ? name.length() : name.indexOf('_'));
        switch (callback) {
            case "discoverObjectInstance":
                line.append(" object=").append(in.readInt()).append(" class=").append(in.readInt())
                        .append(" name=").append(string(in));
                if (name.endsWith("_FH")) {
                    line.append(" producer=").append(in.readInt());
                }
                checkEnd(in, name);
                break;
            case "reflectAttributeValues":
            case "receiveInteraction":
                line.append(callback.equals("receiveInteraction") ? " class=" : " object=").append(in.readInt()).append(" {");
                for (int n = in.readInt(); n > 0; n--) {
                    int handle = in.readInt();
                    byte[] value = new byte[in.readInt()];
                    in.readFully(value);
                    line.append(' ').append(names.getOrDefault(handle, String.valueOf(handle))).append('=')
                            .append(string(new DataInputStream(new ByteArrayInputStream(value))));
                }
                byte[] tag = new byte[in.readInt()];
                in.readFully(tag);
                line.append(" } tag=").append(tag.length).append(" bytes order=").append(in.readInt())
                        .append(" transport=").append(in.readInt());
                if (!name.endsWith("_TTH_FASRI")) {
                    break; // timed variants: time, received order (and retraction) come first
                }
                boolean producer = in.readInt() == 1;
                boolean regions = in.readInt() == 1;
                if (producer) {
                    line.append(" producer=").append(in.readInt());
                }
                for (int n = regions ? in.readInt() : 0; n > 0; n--) {
                    line.append(" region=").append(Integer.toHexString(in.readInt()));
                }
                checkEnd(in, name);
                break;
            case "removeObjectInstance":
                line.append(" object=").append(in.readInt());
                break;
            default:
        }
        System.out.println(line);
    }

    private static void checkEnd(DataInputStream in, String name) throws IOException {
        if (in.readInt() != POST_MAGIC) {
            throw new IOException(name + ": no POST_MAGIC");
        }
    }

    /** A string as packed: an int count of UTF-16 units, then the units, high byte first. */
    private static String string(DataInputStream in) throws IOException {
        char[] chars = new char[in.readInt()];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = in.readChar();
        }
        return '"' + new String(chars) + '"';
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
