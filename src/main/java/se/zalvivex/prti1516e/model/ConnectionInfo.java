package se.zalvivex.prti1516e.model;

import java.io.Serializable;

/**
 * Traffic counters of one connection of a federate. The description names the far end; the long
 * description is filled in by whoever knows which federate the connection belongs to.
 */
public class ConnectionInfo implements Serializable
{
    static final long serialVersionUID = -4410733920857131672L;

    public String _description;
    public String _longDescription;
    public final String _host;
    public final int _port;
    public final long _sentBytes;
    public final long _receivedBytes;
    public final long _sentPackets;
    public final long _receivedPackets;

    public ConnectionInfo(String host, int port, long sentBytes, long receivedBytes, long sentPackets,
                          long receivedPackets)
    {
        _host = host;
        _port = port;
        _sentBytes = sentBytes;
        _receivedBytes = receivedBytes;
        _sentPackets = sentPackets;
        _receivedPackets = receivedPackets;
        _description = host + ":" + port + " ";
        _longDescription = _description;
    }
}
