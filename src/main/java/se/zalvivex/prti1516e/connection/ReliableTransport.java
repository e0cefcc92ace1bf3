package se.zalvivex.prti1516e.connection;

/**
 * The reliable-transport slot of TransportManager. TransportManager builds its routes from the
 * primary and the direct transport only and merely closes this one, so the routes it gives reach
 * nothing (connect returns null and the next route is tried).
 */
class ReliableTransport implements Transport2
{
    private final ConnectionListener2 dispatcher;
    private final String name;
    private final boolean java7Mode;
    private final long delay;

    ReliableTransport(ConnectionListener2 dispatcher, String name, boolean java7Mode, long delay)
    {
        this.dispatcher = dispatcher;
        this.name = name;
        this.java7Mode = java7Mode;
        this.delay = delay;
    }

    @Override
    public Route connect(final String address, ConnectionSettings settings)
    {
        return new Route()
        {
            @Override
            public String getAddress()
            {
                return address;
            }

            @Override
            public void release()
            {
            }

            @Override
            public Connection2 connect(String destination, Endpoint listener, boolean reliable)
            {
                return null;
            }
        };
    }

    @Override
    public void close()
    {
    }

    @Override
    public String toString()
    {
        return "ReliableTransport(" + name + ")";
    }
}
