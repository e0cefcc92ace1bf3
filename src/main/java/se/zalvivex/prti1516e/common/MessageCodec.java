/*
 * Encodes and decodes messages that start with an int type id. An info or error message follows
 * the id with one UTF string, and a settings or federate-stats message follows it with
 * Java-serialized objects. dispatch reads the id and calls the matching MessageHandler method.
 * Object payloads are read through createObjectInputStream, which only resolves classes from the
 * java., se.zalvivex.prti1516e. and internal.prti1516e. packages. Each encoder and its reader must
 * agree on the id and on the order of the written values.
 */
package se.zalvivex.prti1516e.common;

import com.google.common.collect.ImmutableMap;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import se.zalvivex.prti1516e.lrc.FederateStats;
import se.zalvivex.prti1516e.util.logging.ExposedByteArrayOutputStream;
import se.zalvivex.prti1516e.util.settings.SettingsLoader;

public class MessageCodec {
    /**
     * Unknown ids fall through the switch and are ignored without calling the handler. Any
     * Throwable goes to onError instead of being thrown: a truncated or empty buffer
     * (EOFException), a failed cast of a deserialized object, or an exception from the handler
     * method itself.
     */
    public static void dispatch(final byte[] messageBuffer, final MessageHandler handler) {
        try {
            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(messageBuffer);
            final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            final int id = dataInputStream.readInt();
            switch (id) {
                case INFO_TEXT_MESSAGE:
                    final String infoText = dataInputStream.readUTF();
                    handler.onInfoText(infoText);
                    break;

                case ERROR_TEXT_MESSAGE:
                    final String errorText = dataInputStream.readUTF();
                    handler.onErrorText(errorText);
                    break;
                
                case SETTINGS_MESSAGE:
                    readSettingsMessage(handler, dataInputStream);
                    break;
                
                case FEDERATE_STATS_MESSAGE:
                    readFederateStatsMessage(handler, dataInputStream);
                    break;
            }
        } catch (Throwable t) {
            handler.onError(t);
        }
    }
    
    /**
     * The returned stream rejects each class descriptor whose name fails isAcceptedClassName
     * before the class is resolved, throwing InvalidClassException. Every class inside a settings
     * or stats payload, nested field values included, must therefore pass the check.
     */
    public static ObjectInputStream createObjectInputStream(final InputStream in) throws IOException {
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(final ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!isAcceptedClassName(desc.getName()))
                    throw new InvalidClassException(desc.getName(), "Class not accepted in message");
                return super.resolveClass(desc);
            }
        };
    }

    /**
     * Array descriptors begin with one '[' per dimension. Object arrays such as
     * "[[Ljava.lang.String;" are reduced to the element name "java.lang.String" and checked like
     * plain names. Primitive arrays such as "[I" are accepted because a character follows the
     * brackets, and a name made only of brackets is rejected.
     */
    private static boolean isAcceptedClassName(String name) {
        int dims = 0;
        while (dims < name.length() && name.charAt(dims) == '[')
            dims++;
        if (dims > 0) {
            if (dims >= name.length() || name.charAt(dims) != 'L')
                return dims < name.length();
            // Drops the leading 'L' and a trailing ';' to leave the element class name.
            name = name.substring(dims + 1, name.endsWith(";") ? name.length() - 1 : name.length());
        }
        return name.startsWith("java.")
                || name.startsWith("se.zalvivex.prti1516e.")
                || name.startsWith("internal.prti1516e.");
    }

    private static void readSettingsMessage(MessageHandler handler, DataInputStream dataInputStream) throws IOException, ClassNotFoundException {
        final ObjectInputStream objectInputStream = createObjectInputStream(dataInputStream);
        // The four objects must be read in the order encodeSettings writes them.
        // ImmutableMap.copyOf throws NullPointerException on a null key or value, which then
        // reaches onError.
        final Map settingsValues = (Map) objectInputStream.readObject();
        final ImmutableMap<String, SettingsLoader.Value> settings = ImmutableMap.copyOf(settingsValues);
        final Properties customProperties = (Properties) objectInputStream.readObject();
        final Properties systemProperties = (Properties) objectInputStream.readObject();
        final Map nonSerializables = (Map) objectInputStream.readObject();
        
        handler.onSettings(settings, customProperties, systemProperties, nonSerializables);
    }
    
    private static void readFederateStatsMessage(MessageHandler handler, DataInputStream dataInputStream) throws IOException, ClassNotFoundException {
        final ObjectInputStream objectInputStream = createObjectInputStream(dataInputStream);
        FederateStats federateStats = (FederateStats) objectInputStream.readObject();
        
        handler.onFederateStats(federateStats);
    }

    /**
     * Returns an empty array if writing fails, for example when the text encodes to more than
     * 65535 bytes and writeUTF throws. By contrast, encodeErrorText throws the IOException and the
     * object encoders return null.
     */
    public static byte[] encodeInfoText(final String infoText) {
        try {
            final ExposedByteArrayOutputStream byteArrayOutputStream = new ExposedByteArrayOutputStream();
            final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            dataOutputStream.writeInt(INFO_TEXT_MESSAGE);
            dataOutputStream.writeUTF(infoText);
    
            dataOutputStream.flush();
            return byteArrayOutputStream.getBytes();
        } catch (IOException e) {
            return new byte[0];
        }
    }

    public static byte[] encodeErrorText(final String errorText) throws IOException {
        final ExposedByteArrayOutputStream byteArrayOutputStream = new ExposedByteArrayOutputStream();
        final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        dataOutputStream.writeInt(ERROR_TEXT_MESSAGE);
        dataOutputStream.writeUTF(errorText);
        dataOutputStream.flush();
        return byteArrayOutputStream.getBytes();
    }
    
    public static byte[] encodeSettings(final ImmutableMap<String, SettingsLoader.Value> settings,
                                        final Properties customProperties,
                                        final Properties systemProperties,
                                        final Map<String, String> nonSerializables) {
        try {
            ExposedByteArrayOutputStream byteArrayOutputStream = new ExposedByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            dataOutputStream.writeInt(SETTINGS_MESSAGE);
            final ObjectOutputStream objectOutputStream = new ObjectOutputStream(dataOutputStream);
            // Copied into a HashMap because Guava's ImmutableMap serializes as a com.google.common
            // class, which isAcceptedClassName rejects on the reading side. readSettingsMessage
            // builds an ImmutableMap again after reading.
            objectOutputStream.writeObject(new HashMap<>(settings));
            objectOutputStream.writeObject(customProperties);
            objectOutputStream.writeObject(systemProperties);
            objectOutputStream.writeObject(nonSerializables);
            
            // ObjectOutputStream buffers block data internally, so it must be flushed before the
            // bytes are taken from the underlying stream.
            objectOutputStream.flush();
            return byteArrayOutputStream.getBytes();
        } catch (IOException e) {
            return null;
        }
    }
    
    /**
     * Writes after whatever the caller's stream already holds. The stream must be empty or reset,
     * or the result will not start with the type id that dispatch reads.
     */
    public static byte[] encodeFederateStats(FederateStats federateStats,
                                             ExposedByteArrayOutputStream byteArrayOutputStream) {
        try {
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            dataOutputStream.writeInt(FEDERATE_STATS_MESSAGE);
            
            final ObjectOutputStream objectOutputStream = new ObjectOutputStream(dataOutputStream);
            objectOutputStream.writeObject(federateStats);
            objectOutputStream.flush();
            return byteArrayOutputStream.getBytes();
        } catch (IOException e) {
            return null;
        }
    }

    // Message type identifiers, written as the first int of every encoded message
    private static final int INFO_TEXT_MESSAGE = -855769086;
    private static final int ERROR_TEXT_MESSAGE = -855769087;
    private static final int SETTINGS_MESSAGE = -871628799;
    private static final int FEDERATE_STATS_MESSAGE = -871628798;
    
    /**
     * dispatch calls the method matching the type id. It calls onError for any Throwable raised
     * while decoding or thrown by that method.
     */
    public interface MessageHandler {
        void onInfoText(String infoText);
        
        void onErrorText(String errorText);
        
        void onSettings(ImmutableMap<String, SettingsLoader.Value> settings,
                        Properties customProperties,
                        Properties systemProperties,
                        Map<String, String> nonSerializables);
        
        void onFederateStats(FederateStats federateStats);
        
        void onError(Throwable t);
    }
}
