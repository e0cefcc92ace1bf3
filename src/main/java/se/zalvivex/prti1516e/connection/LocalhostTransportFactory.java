/*
 * Supplies in-process routes that open no network connection. Each connect call returns a new
 * Route whose address is "localhost/" plus the next id from a sequence shared by all factory
 * instances, so each route's address is distinct. Releasing or closing does nothing, and a route's
 * connect returns null.
 */
package se.zalvivex.prti1516e.connection;

import se.zalvivex.prti1516e.util.concurrent.SequenceSource;

public class LocalhostTransportFactory implements Transport2 {
    // shared across all instances
    private static final SequenceSource ids = new SequenceSource(1, Integer.MAX_VALUE);

    @Override
    public Route connect(String destination, ConnectionSettings settings) throws HcsException {
        return new Route() {
            private final int id = ids.next();

            @Override
            public String getAddress() {
                return "localhost/" + id;
            }

            @Override
            public void release() {
            }

            @Override
            public Connection2 connect(String destination, Endpoint endpoint, boolean isReliable) throws HcsException {
                return null;
            }
        };
    }

    @Override
    public void close() {
    }

}
