package internal.prti1516e.se.pitch.lsa.lscc;

import java.net.URISyntaxException;

/**
 * Factory for creating a {@link LicenseClient}.
 */
public interface LicenseClientFactory {
  /**
   * The declared URISyntaxException lets implementations reject a server address that does not
   * parse as a URI.
   */
  LicenseClient createLicenseClient(String rtiLicenseServerURL) throws URISyntaxException;
}
