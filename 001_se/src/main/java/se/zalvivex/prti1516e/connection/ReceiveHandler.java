/*
 * Declares a callback given the dispatcher, the received frame and the connection it arrived on.
 */
package se.zalvivex.prti1516e.connection;

public interface ReceiveHandler {
    void onReceive(PacketDispatcher dispatcher, Frame frame, Connection2 connection);
}
