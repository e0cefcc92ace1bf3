package se.zalvivex.lsa.lscc;

import java.net.URISyntaxException;

import javax.net.SocketFactory;

import se.zalvivex.lsa.util.time.LicenseClock;

/**
 * Builds a client from a server address. A missing scheme becomes tcp and a missing port becomes
 * 8677.
 */
public interface LicenseClientFactory {

    LicenseClient createLicenseClient(String licenseServerUri) throws URISyntaxException;

    LicenseClient createLicenseClient(String licenseServerUri, LicenseClock licenseClock) throws URISyntaxException;

    LicenseClient createLicenseClient(String licenseServerUri, LicenseClock licenseClock, SocketFactory socketFactory) throws URISyntaxException;

}
