package se.zalvivex.prti1516e.comm;

import java.io.EOFException;
import java.nio.ByteBuffer;

import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.OutOfOrderException;

/**
 * The CRC as the receiver of what its comms bring in: messages from LRC connections, lost
 * connections, and, in booster mode, the booster's element notifications.
 */
public interface CrcConnectionObserver extends CommListener {
    /**
     * A message arrived on a connection.
     *
     * @return false if it cannot be handled yet and must be offered again
     */
    boolean receive(short command, int origin, int connectionId, Connection2 connection, ByteBuffer request)
            throws EOFException, OutOfOrderException;

    void connectionLost(int connectionId, String msg);

    void boosterLost();

    void notifyAdded(int element, Object any);

    void notifyRemoved(int element, Object any);

    void notifyChanged(int element, Object any);
}
