/*
 * Handles frames for ConnectionBase. isReady gates dispatch, and OutOfOrderException makes the
 * reader retry a frame. connectionBroken and shutdown signal the connection's end.
 */
package se.zalvivex.prti1516e.connection;

import java.io.EOFException;
import java.nio.ByteBuffer;

/** class that handles packet dispatching */
public interface PacketDispatcher {

    boolean dispatch(short method, int sequenceNumber, Connection2 connection, ByteBuffer packet)
            throws EOFException, OutOfOrderException;

    boolean isReady();

    void connectionBroken(final String description);

    void shutdown();
}
