/*
 * Builds a license client from a server address string. It fills in a default port and scheme,
 * then wires a TCP connection, a clock and the local host and user names into LicenseClientImpl.
 * Only the tcp scheme is accepted.
 */
package internal.prti1516e.se.pitch.lsa.lscc.impl;

import internal.prti1516e.se.pitch.lsa.lscc.LicenseClient;
import internal.prti1516e.se.pitch.lsa.lscc.LicenseClientFactory;
import internal.prti1516e.se.pitch.lsa.lscc.net.SocketFactories;
import internal.prti1516e.se.pitch.lsa.messaging.Connection2;
import internal.prti1516e.se.pitch.lsa.tcp.SimpleTcpConnector;
import internal.prti1516e.se.pitch.lsa.time.SystemClock;
import internal.prti1516e.se.pitch.lsa.time.TimeSource;

import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;

import javax.net.SocketFactory;

public class RealLicenseClientFactoryImpl implements LicenseClientFactory {

	@Override
	public LicenseClient createLicenseClient(String licenseServerUri) throws URISyntaxException {
		return createLicenseClient2(licenseServerUri, new SystemClock(), SocketFactories.defaultSocketFactory());
	}

	public LicenseClientImpl createLicenseClient3(String licenseServerUri, TimeSource licenseClock) throws URISyntaxException {
		return createLicenseClient2(licenseServerUri, licenseClock, SocketFactories.defaultSocketFactory());
	}

	public LicenseClientImpl createLicenseClient2(String licenseServerUri, TimeSource licenseClock, SocketFactory socketFactory) throws URISyntaxException {
		URI uri = new URI(licenseServerUri);
		if(uri.getPort() == -1)
			licenseServerUri += ":8677";
		String scheme = uri.getScheme();
		if(scheme == null) {
			licenseServerUri = "tcp://" + licenseServerUri; // Have to provide default scheme, to be able to use URI.getHost()
			scheme = "tcp";
		}

		uri = new URI(licenseServerUri);
		if(uri.getHost() == null)
			throw new IllegalArgumentException("Server address is not a valid address");
		if(uri.getPort() == -1)
			throw new IllegalArgumentException("Server address is not a valid address");
		if(scheme.equals("tcp")) {
			Connection2 connector = new SimpleTcpConnector(licenseServerUri, socketFactory);
			String hostId = lookupHostName();
			String userName = getUserName();
			return new LicenseClientImpl(connector, licenseClock, hostId, userName);
		} else {
			throw new IllegalArgumentException("Unknown scheme: " + scheme);
		}
	}

	/**
	 * Falls back to a fixed placeholder when the local host name cannot be resolved, so client
	 * creation does not fail on it.
	 */
	private String lookupHostName() {
		String hostName;
		try {
			hostName = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			hostName = "<unavailable>";
		}
		return hostName;
	}

	private String getUserName() {
		return System.getProperty("user.name");
	}
}
