/*
 * Contract for sending a coded message with buffering and compaction flags, counting pending
 * messages and flushing.
 */
package se.zalvivex.prti1516e.connection;

import se.zalvivex.prti1516e.util.logging.ExposedByteArrayOutputStream;

public interface MessageChannel {

    public int getPendingCount();

    public void send(int serviceCode, final ExposedByteArrayOutputStream message, boolean putInPendingBuffer, boolean compact);

    public void flush();

}
