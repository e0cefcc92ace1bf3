package se.zalvivex.prti1516e.util.services;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import se.zalvivex.booster.types.EndpointInfo;
import se.zalvivex.booster.LeafNode;

/**
 * The endpoints of one protocol registered at a booster node; the address of a service is
 * "name:" and the endpoint's nickname.
 */
public class NodeServiceLister implements ServiceList {
    private final LeafNode node;
    private final int protocol;
    private final int protocolVersion;

    public NodeServiceLister(LeafNode node, int protocol, int protocolVersion) {
        this.node = node;
        this.protocol = protocol;
        this.protocolVersion = protocolVersion;
    }

    @Override
    public List<Service> getServices() {
        List<Service> services = new ArrayList<Service>();
        try {
            for (EndpointInfo info : node.getEndpoints(protocol)) {
                services.add(new Service(info.getNickname(), "name:" + info.getNickname(), String.valueOf(protocolVersion)));
            }
        } catch (IOException e) {
            System.out.println("Cannot list booster endpoints: " + e.getMessage());
        }
        return services;
    }
}
