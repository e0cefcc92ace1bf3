package se.zalvivex.prti1516e.comm;

import hla.rti1516e.exceptions.ConnectionFailed;
import hla.rti1516e.exceptions.RTIinternalError;

import java.io.IOException;
import java.util.List;
import java.util.Properties;

import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.MessageChannel;
import se.zalvivex.prti1516e.util.logging.ExposedByteArrayOutputStream;

/**
 * The communication layer of a CRC or LRC: direct sockets (HcsComm) or a Booster node
 * (Communicator). Events and packets go to the CommListener given at construction.
 */
public interface CommsConnection
{
    void start();

    void close();

    /**
     * Updates how this component is described to others: name, properties and nickname.
     */
    void configure(String name, Properties properties, String nickname) throws IOException;

    Connection2 connect(String address, Object token) throws ConnectionFailed, PortConflict;

    /**
     * Whether address can be reached.
     */
    boolean checkConnectivity(String address);

    /**
     * The address others connect to.
     */
    String getLocalAddress();

    void joinMulticast(String address, int port) throws RTIinternalError;

    Connection2 getMulticastChannel();

    void setTtl(int ttl);

    void stopMulticast();

    void setMulticastEnabled(boolean enabled);

    /**
     * Received packets not yet handed to the listener.
     */
    int getPendingCount();

    void sendToAll(List<? extends MessageChannel> channels, int serviceCode, ExposedByteArrayOutputStream message,
                   boolean reliable, boolean forceDelivery);

    /**
     * Flushes each channel.
     */
    void flushAll(List<? extends MessageChannel> channels);
}
