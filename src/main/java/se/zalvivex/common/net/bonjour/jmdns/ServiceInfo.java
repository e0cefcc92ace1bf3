package se.zalvivex.common.net.bonjour.jmdns;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Adapter: a JmDNS 2.x style service description over the served {@link javax.jmdns.ServiceInfo}.
 */
public class ServiceInfo {
  final javax.jmdns.ServiceInfo delegate;

  ServiceInfo(javax.jmdns.ServiceInfo delegate) {
    this.delegate = delegate;
  }

  public ServiceInfo(String type, String name, int port, int weight, int priority, Hashtable<?, ?> props) {
    Map<String, Object> values = new HashMap<String, Object>();
    for (Map.Entry<?, ?> entry : props.entrySet()) {
      values.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
    }
    this.delegate = javax.jmdns.ServiceInfo.create(type, name, port, weight, priority, values);
  }

  public String getType() {
    return delegate.getType();
  }

  public String getName() {
    return delegate.getName();
  }

  public int getPort() {
    return delegate.getPort();
  }

  public int getWeight() {
    return delegate.getWeight();
  }

  public int getPriority() {
    return delegate.getPriority();
  }

  public InetAddress getInetAddress() {
    InetAddress[] addresses = delegate.getInetAddresses();
    return addresses.length == 0 ? null : addresses[0];
  }

  public Enumeration<String> getPropertyNames() {
    return delegate.getPropertyNames();
  }

  public String getPropertyString(String key) {
    return delegate.getPropertyString(key);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}
