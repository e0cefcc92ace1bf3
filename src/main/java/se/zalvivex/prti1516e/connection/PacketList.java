package se.zalvivex.prti1516e.connection;

/**
 * Traffic counters and names of one connection. Fields are written by the connection's threads and
 * read for display.
 */
public class PacketList
{
    public volatile String description;
    public volatile String label;
    public volatile String name;
    public volatile long bytesSent;
    public volatile long packetsSent;
    public volatile long bytesReceived;
    public volatile long packetsReceived;

    @Override
    public String toString()
    {
        return (description != null ? description : name) + ": sent " + packetsSent + " packets (" + bytesSent
               + " bytes), received " + packetsReceived + " packets (" + bytesReceived + " bytes)";
    }
}
