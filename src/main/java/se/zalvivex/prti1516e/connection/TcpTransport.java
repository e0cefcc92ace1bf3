/*
 * In-process transport that pairs two connection halves inside one JVM without a socket. connect
 * registers a TcpEndpoint under the normalized address in a static map shared by every instance,
 * and its TcpRoute removes that entry on release. connectTo finds a registered endpoint whose port
 * matches and whose hosts overlap the destination's. It then builds two linked DirectConnections,
 * each delivering what it sends to the other's dispatchIncoming. No match yields null, so a caller
 * can try another route.
 */
package se.zalvivex.prti1516e.connection;

import com.google.common.collect.Sets;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class TcpTransport implements Transport2
{
    /**
     * Static, so routes registered by any transport in this JVM are visible to every other one; a
     * second connect for the same address replaces the earlier endpoint.
     */
    private final static Map<String, TcpEndpoint> listeners = new ConcurrentHashMap<String, TcpEndpoint>();
    private final ConnectionListener2 dispatcher;
    private final String address;
    /**
     * Passed to each DirectConnection as its dispatchInline flag.
     */
    private final boolean java7Mode;

    TcpTransport(ConnectionListener2 dispatcher, String address, boolean java7Mode)
    {
        this.dispatcher = dispatcher;
        this.address = address;
        this.java7Mode = java7Mode;
    }


    @Override
    public void close()
    {
      // noop
    }

    @Override
    public Route connect(String address, ConnectionSettings factory)
    {
        String normalizedAddress = HostAddresses.extractParam("tcp:", address);

        listeners.put(normalizedAddress, new TcpEndpoint(dispatcher, factory, this.address, java7Mode));
        return new TcpRoute(normalizedAddress);
    }

    public Connection2 connectTo(String address, Endpoint endpoint, String id) throws HcsException
    {
        try
        {
            TcpEndpoint opponent = null;
            String key = null;
            String dstAdr = HostAddresses.extractParam("tcp:", address);
            int port = HostAddresses.requirePort(dstAdr);
            Set<String> myHosts = Sets.newHashSet(HostAddresses.splitHosts(dstAdr));

            // Hitta fÃ¶rsta adress i dstAdr som finns i listeners
            for (String to : listeners.keySet())
            {
                // A key matches when its port equals the destination's and the two host sets share
                // at least one host. The first match in the map's iteration order is used, an
                // order ConcurrentHashMap does not define.
                if (port == HostAddresses.parsePort(to))
                {
                    Set<String> other = Sets.newHashSet(HostAddresses.splitHosts(to));

                    // Compute intersection
                    Set intersection = Sets.intersection(myHosts, other);
                    if (!intersection.isEmpty())
                    {
                        // We found a match
                        opponent = listeners.get(to);
                        key = to;
                        break;
                    }
                }
            }

            // No registered endpoint matches, so the caller moves on to its next route.
            if (opponent == null)
            {
                return null;
            }

            // An endpoint registered with this same dispatcher is refused with
            // HcsPortConflictException instead of being paired.
            if (opponent.dispatcher == dispatcher)
            {
                throw new HcsPortConflictException("Illegal mix of Java6 and Java7. Please refer to Users Guide. Key is " + key);
            }

            // The local half starts with no peer. The remote half is built with the local half as
            // its peer and an endpoint from the registered settings. setParent then closes the
            // loop, so each half sends into the other before either reader starts.
            final DirectConnection connection = new DirectConnection(null, endpoint, address, dispatcher, this.address, java7Mode);
            final DirectConnection other = opponent.createConnection(connection, id);
            connection.setParent(other);
            // In java7Mode these start nothing, because both halves dispatch inline.
            connection.startPacketReader();
            other.startPacketReader();
            return connection;
        }
        catch (IOException e)
        {
            // An IOException while building the halves is printed and treated as no match.
            e.printStackTrace();
            return null;
        }
    }

    private class TcpRoute implements Route
    {
        private final String address;

        TcpRoute(String address)
        {
            this.address = address;
        }

        @Override
        public String getAddress()
        {
            return address;
        }

        @Override
        public void release()
        {
            // Withdraws the registration, so later connectTo calls no longer find it.
            listeners.remove(address);
        }

        @Override
        public Connection2 connect(String other, Endpoint listener, boolean reliable)
            throws HcsException
        {
            // This route's own address becomes the target label of the remote half.
            return connectTo(other, listener, address);
        }
    }
    /**
     * One half of an in-memory pair. send hands a packet to the peer on the sender's thread; the
     * valid bytes are copied.
     */
    private static class DirectConnection extends BasePacketConnection implements Connection2
    {
        /**
         * The peer half; send and setEnabled act on it.
         */
        private DirectConnection parent;
        private final String target;

        private DirectConnection(
            DirectConnection connection,
            Endpoint listener,
            String target,
            ConnectionListener2 dispatcher,
            String address,
            boolean java7Mode) throws IOException
        {
            super(dispatcher, listener, address, java7Mode);
            parent = connection;
            this.target = target;
            connectionInfo.description = "Direct connection to " + target;
        }

        final void setParent(DirectConnection parent)
        {
            this.parent = parent;
        }

        @Override
        public void setEnabled(boolean waitForExit)
        {
            // After closing itself, marks the peer broken and passes it the null end marker,
            // waking the peer's waiters and reader so they stop too.
            super.setEnabled(waitForExit);
            parent.setBroken(true);
            parent.dispatchIncoming(null);
        }

        @Override
        synchronized void send(int callId, int service, byte[] buffer, int limit, boolean inline)
        {
            // Copies only the first limit bytes, so the caller may reuse its buffer. The service
            // is narrowed to short for SimplePacket. Synchronized, so each half delivers one
            // packet at a time to its peer.
            SimplePacket p = new SimplePacket((short) service, callId, java.util.Arrays.copyOf(buffer, limit));
            parent.dispatchIncoming(p);
        }

        @Override
        public void setReliable(boolean value)
        {
        }

        @Override
        public InetAddress getLocalAddress()
        {
            return null;
        }

        @Override
        public boolean isRoutable()
        {
            return false;
        }

        @Override
        public String getDescription()
        {
            return "direct<" + target + ">";
        }

        @Override
        public String toString()
        {
            return "Direct connection";
        }
    }

    /**
     * Registration record kept in the listeners map: the dispatcher, the settings that create
     * endpoints for incoming pairs, and the registering transport's address, used as the remote
     * half's label.
     */
    private static class TcpEndpoint
    {
        private ConnectionSettings factory;
        private final String key;
        private final boolean java7Mode;
        private ConnectionListener2 dispatcher;

        public TcpEndpoint(ConnectionListener2 dispatcher, ConnectionSettings factory, String key,
                           boolean java7Mode)
        {
            this.dispatcher = dispatcher;
            this.factory = factory;
            this.key = key;
            this.java7Mode = java7Mode;
        }

        DirectConnection createConnection(final DirectConnection connection, String pidp) throws IOException
        {
            // Each pairing gets a new endpoint from factory.createEndpoint.
            return new DirectConnection(connection, factory.createEndpoint(), pidp, dispatcher, key, java7Mode);
        }
    }

}
