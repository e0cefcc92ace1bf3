package se.zalvivex.common.net.bonjour.jmdns;

/**
 * Adapter: JmDNS 2.x style listener; JmDNS hands the served library's events on to it.
 */
public interface ServiceListener {
  void serviceAdded(ServiceEvent event);

  void serviceRemoved(ServiceEvent event);

  void serviceResolved(ServiceEvent event);
}
