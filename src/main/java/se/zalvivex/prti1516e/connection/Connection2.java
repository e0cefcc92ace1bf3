package se.zalvivex.prti1516e.connection;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.util.logging.ExposedByteArrayOutputStream;

/**
 * A link to one peer. Messages carry a service code; getInputStream sends a request and waits for
 * its return, and writeBytes, writeStream and reportError send that return for a call id.
 */
public interface Connection2
{
    void send(int serviceCode, ExposedByteArrayOutputStream message, boolean flush, boolean forceDelivery);

    @NotNull
    DataInputStream getInputStream(int serviceCode, ExposedByteArrayOutputStream message) throws IOException;

    void writeBytes(int callId, byte[] bytes);

    void writeStream(int callId, ByteArrayOutputStream stream);

    void reportError(int callId, Exception e);

    void flush();

    /**
     * false shuts the connection down.
     */
    void setEnabled(boolean enabled);

    PacketList getConnectionInfo();

    void connect(InetAddress address, int port);

    int getPort();

    void setOption(String option, String value);

    String getDescription();

    void setReliable(boolean reliable);

    /**
     * The address the connection reaches its peer on.
     */
    InetAddress getLocalAddress();

    boolean isRoutable();

    String getLabel();

    boolean isBroken();

    /**
     * Selects the extended header format for sending and parsing; only socket connections have
     * more than one format.
     */
    default void setHeaderFormat(boolean extended)
    {
    }
}
