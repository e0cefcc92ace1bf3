/*
 * Implements the factory by forwarding every call to one shared RealLicenseClientFactoryImpl,
 * created when this class is initialized. The URI string is passed through as given, and any
 * URISyntaxException propagates uncaught.
 */
package internal.prti1516e.se.pitch.lsa.lscc;

import internal.prti1516e.se.pitch.lsa.lscc.impl.RealLicenseClientFactoryImpl;

import java.net.URISyntaxException;

public class LicenseClientFactoryImpl implements LicenseClientFactory {

  private final static LicenseClientFactory REAL_LICENSE_CLIENT_FACTORY = new RealLicenseClientFactoryImpl();

  @Override
  public LicenseClient createLicenseClient(String licenseServerUri) throws URISyntaxException {
    return REAL_LICENSE_CLIENT_FACTORY.createLicenseClient(licenseServerUri);
  }
}
