package se.zalvivex.prti1516e.comm;

import java.io.EOFException;
import java.nio.ByteBuffer;

import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.OutOfOrderException;

/**
 * Receives connection events and packets from a CommsConnection (HcsComm or Communicator). The id
 * is the one assigned to the connection; token is the object passed to connect.
 */
public interface CommListener {
    /** A connection is being set up. */
    void notifyAdded(int id, Object token);

    void connectionLost(int id, String message);

    /**
     * @return false when the packet cannot be handled yet; it is then offered again
     */
    boolean receive(short service, int callId, int id, Connection2 connection, ByteBuffer data) throws EOFException, OutOfOrderException;

    /** Setting up the connection failed. */
    void notifyRemoved(int id, Object token);

    /** The connection is established. */
    void notifyChanged(int id, Object token);

    /** The Booster the node was linked through is gone. */
    void boosterLost();
}
