/*
 * Owns the transports of one process and the routes registered through them. The constructor picks
 * the primary transport from settings and also builds a reliable and a direct transport. connect
 * registers an address with the primary transport and, unless disabled, with the direct one,
 * keeping each direct route ahead of its primary route. openConnection tries the routes in that
 * order and returns the first connection obtained.
 */
package se.zalvivex.prti1516e.connection;

import com.google.common.collect.Lists;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import se.zalvivex.prti1516e.util.settings.Settings;

public class TransportManager
{

    private final InetAddress address;
    /**
     * Routes in the order openConnection tries them; guarded by this object's monitor.
     */
    private final List<Route> routes = Lists.newArrayListWithCapacity(10);
    private final Transport2 primaryTransport;
    private final Transport2 reliableTransport;
    private final Transport2 directTransport;
    private final Transport2[] transports;

    public TransportManager(
            InetAddress address,
            int portMin,
            int portMax,
            PortRestriction portRestriction,
            boolean useAutoNumbering,
            String name,
            ConnectionListener2 cb,
            boolean java7Mode) throws UnknownHostException
    {
        this.address = address;
        // noIP selects the localhost transport; otherwise useNIO, default true, chooses between
        // the NIO and blocking TCP transports.
        if (Settings.getProperty("se.zalvivex.prti1516e.noIP", false))
        {
            primaryTransport = new LocalhostTransportFactory();
        }
        else
        {
            if (Settings.getProperty("se.zalvivex.prti1516e.useNIO", true))
            {
                primaryTransport = NioTcpConnectionFactory.create(
                        this.address,
                        portMin,
                        portMax,
                        portRestriction,
                        useAutoNumbering,
                        name,
                        cb,
                        java7Mode);
            }
            else
            {
                primaryTransport = new BlockingTransport(
                        this.address,
                        portMin,
                        portMax,
                        useAutoNumbering,
                        cb,
                        java7Mode);
            }
        }
        reliableTransport = new ReliableTransport(cb, name, java7Mode, 0L);
        directTransport = new TcpTransport(cb, name, java7Mode);
        transports = new Transport2[] {directTransport, reliableTransport, primaryTransport};
    }

    /**
     * Closes in array order: direct, reliable, then primary.
     */
    public void close()
    {
        for (int i = 0; i < transports.length; i++)
        {
            transports[i].close();
        }
    }

    public synchronized String connect(
            String address,
            final ConnectionSettings factory) throws HcsException
    {
        try
        {
            final Route r = primaryTransport.connect(address, factory);
            routes.add(r);

            StringBuffer sb = new StringBuffer();
            String s = r.getAddress();
            // The returned string is this tcp:-prefixed address, which is also what the direct
            // transport registers.
            sb.append("tcp:" + s);

            if (!Settings.getBoolean("se.zalvivex.prti1516e.disableDirectConnection"))
            {
                final Route r2 = directTransport.connect(sb.toString(), factory);
                // Inserts the direct route just before the primary route added above. After two
                // connects the list is direct1, primary1, direct2, primary2.
                routes.add(routes.size() - 1, r2);
            }

            return sb.toString();
        }
        catch (HcsException e)
        {
            // A failure drops every route, including those from earlier successful connects,
            // before rethrowing.
            disconnectAll();
            throw e;
        }
    }

    /**
     * When disconnecting, the TransportManager lets all its Routes go. But
     * the routes might still have settings and endpoints registered, so they
     * must be released.
     */
    public synchronized void disconnectAll()
    {
        for (Route route : routes)
        {
            route.release();
        }
        routes.clear();
    }

    public Connection2 openConnection(String address, Endpoint listener, boolean reliable)
            throws HcsException
    {
        List<Route> snapshot;
        synchronized (this)
        {
            // Copied under the lock, so route.connect runs without holding this monitor, and a
            // concurrent connect or disconnectAll cannot change the list being walked.
            snapshot = Lists.newArrayList(routes);
        }
        for (Route route : snapshot)
        {
            Connection2 connection = route.connect(address, listener, reliable);
            // A route returns null when it cannot reach the address, as the direct route does with
            // no matching registration; the next route is then tried.
            if (connection != null) return connection;
        }
        throw new HcsException("Cannot connect to " + address);
    }

}
