/*
 * Callback handed a local endpoint, a message source and a connection.
 */
package se.zalvivex.prti1516e.connection;

public interface ConnectionListener2 {

    void accept(Endpoint localEndpoint, MessageSource messageSource, Connection2 connection);
}
