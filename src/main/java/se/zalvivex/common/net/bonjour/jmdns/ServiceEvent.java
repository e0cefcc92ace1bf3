package se.zalvivex.common.net.bonjour.jmdns;

/**
 * Adapter: a JmDNS 2.x style service event over the served {@link javax.jmdns.ServiceEvent}.
 */
public class ServiceEvent {
  private final javax.jmdns.ServiceEvent delegate;

  ServiceEvent(javax.jmdns.ServiceEvent delegate) {
    this.delegate = delegate;
  }

  public String getName() {
    return delegate.getName();
  }

  public String getType() {
    return delegate.getType();
  }

  /**
   * Null until the service is resolved.
   */
  public ServiceInfo getInfo() {
    javax.jmdns.ServiceInfo info = delegate.getInfo();
    return info == null ? null : new ServiceInfo(info);
  }
}
