package se.zalvivex.prti1516e.connection;

import java.io.EOFException;
import java.nio.ByteBuffer;

/**
 * Receives what arrives on a connection. receive returns false when the packet cannot be handled
 * yet, so it is offered again; OutOfOrderException also asks for a later retry.
 */
public interface Endpoint
{
    boolean receive(short serviceId, int callId, Connection2 connection, ByteBuffer payload)
            throws EOFException, OutOfOrderException;

    boolean isReady();

    /**
     * The connection is lost; message says why.
     */
    void notifyMessage(String message);

    void onClose();
}
