package se.zalvivex.prti1516e.util.services;

import java.util.ArrayList;
import java.util.List;

import se.zalvivex.common.net.bonjour.Bonjour;
import se.zalvivex.common.net.bonjour.BonjourServiceInfo;

/**
 * The services a listening {@link Bonjour} has found; the protocol version is the service's
 * "ProtocolVersion" property.
 */
public class BonjourServiceLister implements ServiceList {
    private final Bonjour bonjour;

    public BonjourServiceLister(Bonjour bonjour) {
        this.bonjour = bonjour;
    }

    @Override
    public List<Service> getServices() {
        List<Service> services = new ArrayList<Service>();
        for (BonjourServiceInfo info : bonjour.getBonjourServiceInfo()) {
            String host = info.getAddress() != null ? info.getAddress().getHostAddress() : "";
            String version = info.getProperties() != null ? info.getProperties().getProperty("ProtocolVersion") : null;
            services.add(new Service(info.getBonjourName(), host + ":" + info.getPort(), version));
        }
        return services;
    }
}
