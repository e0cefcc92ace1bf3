package se.zalvivex.prti1516e.config;

import java.io.Serializable;

/**
 * The settings the CRC gives each LRC: multicast use and address, and the heartbeat rate.
 */
public class RtiSettings implements Serializable {
    private static final long serialVersionUID = 1L;

    public final boolean _enableMulticast;
    public final String _multicastAddress;
    public final int _multicastPort;
    /** Heartbeat period in seconds. */
    public final long _heartbeatRate;

    public RtiSettings(boolean enableMulticast, String multicastAddress, int multicastPort, long heartbeatRate) {
        _enableMulticast = enableMulticast;
        _multicastAddress = multicastAddress;
        _multicastPort = multicastPort;
        _heartbeatRate = heartbeatRate;
    }
}
