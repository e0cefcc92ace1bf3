/*
 * Holds one discovered service's name, address, port and text properties, as built by Bonjour for
 * each resolved service that carries a configured key.
 */
package se.zalvivex.common.net.bonjour;

import java.net.InetAddress;
import java.util.Properties;

public class BonjourServiceInfo {

  private final String _bonjourName;
  private final InetAddress _address;
  private final int _port;
  private final Properties _properties;

  /**
   * Package-private, so only code in this package, such as Bonjour.getBonjourServiceInfo, creates
   * instances.
   */
  BonjourServiceInfo(String bonjourName, InetAddress address, int port, Properties properties) {
    _bonjourName = bonjourName;
    _address = address;
    _port = port;
    _properties = properties;
  }

  public String getBonjourName() {
    return _bonjourName;
  }

  public InetAddress getAddress() {
    return _address;
  }

  public int getPort() {
    return _port;
  }

  /**
   * Returns the held Properties object itself, so a caller's changes show in later calls and in
   * toString.
   */
  public Properties getProperties() {
    return _properties;
  }

  @Override
  public String toString() {
    return getBonjourName() + " [" + getAddress().getHostAddress() + ':' + getPort() + "] " + _properties.toString();
  }
}
