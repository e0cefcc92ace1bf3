/*
 * Stand-in for the maker's separate WAN router product (Booster), which is not part of this program and not
 * rebuilt. Only the members the program calls are here. No Booster is ever reached: LeafNode.init fails
 * with an IOException, the outcome the callers already handle for an unreachable Booster.
 */
package se.zalvivex.booster;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Properties;

import se.zalvivex.booster.exceptions.UnsupportedCapabilityException;
import se.zalvivex.booster.types.EndpointInfo;

/**
 * A node's link to a Booster. The Booster client is not part of this program, so init always fails with
 * an IOException naming the Booster address; every other call then finds the node not connected.
 */
public class LeafNode {
    private final Properties properties = new Properties();

    LeafNode() {
    }

    public void init(Properties props) throws IOException {
        properties.putAll(props);
        throw new IOException("Cannot connect to Booster at " + props.getProperty("booster.address")
                              + ": the Booster client is not available in this build");
    }

    public Properties getBoosterProperties() {
        return properties;
    }

    public void registerEndpointMessageFactory(short messageCode, EndpointMessageFactory factory) {
    }

    public int registerEndpoint(int id, int protocol, String name, String nickname, Properties props,
                                EndpointSink sink) throws IOException {
        throw notConnected();
    }

    public int registerUniqueEndpoint(int id, int protocol, String name, String nickname, Properties props,
                                      EndpointSink sink) throws IOException, UnsupportedCapabilityException {
        throw notConnected();
    }

    public void updateEndpoint(int endpointHandle, String name, String nickname, Properties props) throws IOException {
        throw notConnected();
    }

    public String getEndpointGuid(int endpointHandle) throws IOException {
        throw notConnected();
    }

    public EndpointInfo findEndpointByGuid(String guid) throws IOException {
        throw notConnected();
    }

    public Collection<? extends EndpointInfo> getEndpoints(int protocol) throws IOException {
        throw notConnected();
    }

    public void link(int endpointId, int endpointHandle) throws IOException {
        throw notConnected();
    }

    public void sendEndpointMessage(EndpointMessage message) throws IOException {
        throw notConnected();
    }

    public String getLanConnectionPointAddress() {
        return "";
    }

    public void shutdown() {
    }

    private static IOException notConnected() {
        return new IOException("Not connected to a Booster");
    }
}
