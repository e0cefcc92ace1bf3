package se.zalvivex.prti1516e.connection;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MulticastSocket;

import se.zalvivex.prti1516e.throttle.RateLimiterProvider;
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * A datagram link joined to one multicast group; sends go to the group. Loopback to this host is
 * on unless LRC.UDP.disableLoopbackMode is set.
 */
public class MulticastChannel extends UdpChannel
{
    private final InetAddress group;
    private final int port;
    private volatile boolean reliable;

    public MulticastChannel(String groupAddress, int port, RateLimiterProvider pool) throws HcsException
    {
        super(joinGroup(groupAddress, port), "Multicast " + groupAddress + ":" + port, pool);
        this.group = resolve(groupAddress);
        this.port = port;
    }

    private static MulticastSocket joinGroup(String groupAddress, int port) throws HcsException
    {
        try
        {
            MulticastSocket socket = new MulticastSocket(port);
            socket.setLoopbackMode(Settings.getBoolean("LRC.UDP.disableLoopbackMode"));
            socket.joinGroup(resolve(groupAddress));
            return socket;
        }
        catch (IOException e)
        {
            throw new HcsException("Cannot join multicast group " + groupAddress + ":" + port + ". " + e.getMessage(), e);
        }
    }

    private static InetAddress resolve(String groupAddress) throws HcsException
    {
        try
        {
            return InetAddress.getByName(groupAddress);
        }
        catch (IOException e)
        {
            throw new HcsException("Unknown multicast address " + groupAddress, e);
        }
    }

    public void send(short service, byte[] payload)
    {
        send(service, payload, group, port, reliable);
    }

    public void setReliable(boolean reliable)
    {
        this.reliable = reliable;
    }

    public void setTtl(int ttl)
    {
        try
        {
            ((MulticastSocket) socket).setTimeToLive(ttl);
        }
        catch (IOException e)
        {
            throw new IllegalArgumentException("Cannot set multicast TTL " + ttl + ": " + e.getMessage(), e);
        }
    }
}
