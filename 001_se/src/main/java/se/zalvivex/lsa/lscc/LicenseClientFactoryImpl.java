package se.zalvivex.lsa.lscc;

import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;

import javax.net.SocketFactory;

import se.zalvivex.lsa.lscc.net.PlainSocketFactory;
import se.zalvivex.lsa.transport.core.Connector;
import se.zalvivex.lsa.transport.tcp.TcpConnector;
import se.zalvivex.lsa.util.time.LicenseClock;
import se.zalvivex.lsa.util.time.SystemLicenseClock;

public class LicenseClientFactoryImpl implements LicenseClientFactory {

    @Override
    public LicenseClient createLicenseClient(String licenseServerUri) throws URISyntaxException {
        // Defaults are the system clock and plain sockets.
        return createLicenseClient(licenseServerUri, new SystemLicenseClock(), new PlainSocketFactory());
    }

    @Override
    public LicenseClient createLicenseClient(String licenseServerUri, LicenseClock licenseClock) throws URISyntaxException {
        return createLicenseClient(licenseServerUri, licenseClock, new PlainSocketFactory());
    }

    @Override
    public LicenseClient createLicenseClient(String licenseServerUri, LicenseClock licenseClock, SocketFactory socketFactory) throws URISyntaxException {
        URI uri = new URI(licenseServerUri);
        if (uri.getPort() == -1) {
            licenseServerUri += ":8677";
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            licenseServerUri = "tcp://" + licenseServerUri;
            scheme = "tcp";
        }
        // Parse the completed address again. A result with no host or no port is rejected with
        // IllegalArgumentException rather than URISyntaxException.
        uri = new URI(licenseServerUri);
        if (uri.getHost() == null) {
            throw new IllegalArgumentException("Server address is not a valid address");
        }
        if (uri.getPort() == -1) {
            throw new IllegalArgumentException("Server address is not a valid address");
        }
        // tcp is the only scheme that yields a client.
        if (scheme.equals("tcp")) {
            Connector connector = new TcpConnector(licenseServerUri, socketFactory);
            String hostId = this.localHostName();
            String userName = this.userName();
            return new LicenseClientImpl(connector, licenseClock, hostId, userName);
        }
        throw new IllegalArgumentException("Unknown scheme: " + scheme);
    }

    private String localHostName() {
        String hostName;
        try {
            hostName = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            // Used as the host id when the local name cannot be resolved, so client creation does
            // not fail.
            hostName = "<unavailable>";
        }
        return hostName;
    }

    private String userName() {
        // This is null if the property is unset.
        return System.getProperty("user.name");
    }
}
