/*
 * Gives access to a PacketDispatcher, the handler of incoming connection frames.
 */
package se.zalvivex.prti1516e.connection;

public interface DispatcherProvider {

    PacketDispatcher getDispatcher();
}
