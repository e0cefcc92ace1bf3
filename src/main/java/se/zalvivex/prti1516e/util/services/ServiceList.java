package se.zalvivex.prti1516e.util.services;

import java.util.List;

/**
 * A source of services found on the network, for a {@link ConnectDialog} to offer.
 */
public interface ServiceList {

    /** One service: its name, its address (host:port or endpoint name) and its protocol version. */
    final class Service {
        public final String name;
        public final String address;
        public final String protocolVersion;

        public Service(String name, String address, String protocolVersion) {
            this.name = name;
            this.address = address;
            this.protocolVersion = protocolVersion;
        }
    }

    /** The services known now. */
    List<Service> getServices();
}
