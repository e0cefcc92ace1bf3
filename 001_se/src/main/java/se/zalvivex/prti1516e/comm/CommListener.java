package se.zalvivex.prti1516e.comm;

import java.io.EOFException;
import java.nio.ByteBuffer;

import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.OutOfOrderException;

/**
 * Receives connection events and packets from HcsComm. The id is the one assigned to the
 * connection's PendingConnection.
 */
public interface CommListener {
    void onDiscover(int id, Object token);

    void reportError(int id, String message);

    boolean receive(short service, int headerSize, int id, Connection2 connection, ByteBuffer data) throws EOFException, OutOfOrderException;

    void onRemove(int id, Object token);

    void onUpdate(int id, Object token);

    void flush();
}
