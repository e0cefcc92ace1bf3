package se.zalvivex.common.net.bonjour.jmdns;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Adapter: the JmDNS 2.x calls Bonjour makes, handed on to the served org.jmdns:jmdns 3.x
 * ({@link javax.jmdns.JmDNS}).
 */
public class JmDNS {
  private final javax.jmdns.JmDNS delegate;

  public JmDNS() throws IOException {
    delegate = javax.jmdns.JmDNS.create();
  }

  public JmDNS(InetAddress address) throws IOException {
    delegate = javax.jmdns.JmDNS.create(address);
  }

  public void addServiceListener(String type, final ServiceListener listener) {
    delegate.addServiceListener(type, new javax.jmdns.ServiceListener() {
      @Override
      public void serviceAdded(javax.jmdns.ServiceEvent event) {
        listener.serviceAdded(new ServiceEvent(event));
      }

      @Override
      public void serviceRemoved(javax.jmdns.ServiceEvent event) {
        listener.serviceRemoved(new ServiceEvent(event));
      }

      @Override
      public void serviceResolved(javax.jmdns.ServiceEvent event) {
        listener.serviceResolved(new ServiceEvent(event));
      }
    });
  }

  public void registerService(ServiceInfo info) throws IOException {
    delegate.registerService(info.delegate);
  }

  public void unregisterService(ServiceInfo info) {
    delegate.unregisterService(info.delegate);
  }

  public void requestServiceInfo(String type, String name, int timeout) {
    delegate.requestServiceInfo(type, name, timeout);
  }

  public void close() {
    try {
      delegate.close();
    } catch (IOException e) {
      // closing is best effort, as in the 2.x API that declared no exception
    }
  }
}
