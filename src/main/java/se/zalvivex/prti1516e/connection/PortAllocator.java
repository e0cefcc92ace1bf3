/*
 * Binds a UDP socket either on a port chosen by the OS or on the first free port in an inclusive
 * range that the restriction accepts. When the range is exhausted it can fall back to an OS-chosen
 * port, or it throws BindException.
 */
package se.zalvivex.prti1516e.connection;

import java.io.IOException;
import java.net.BindException;
import java.net.DatagramSocket;
import java.net.SocketException;

class PortAllocator {
	private final static Object lock = new Object();
	private final int lowPort;
	private final int highPort;
	private final PortRestriction restriction;
	private final boolean useEphemeral;
	private final boolean fallbackToEphemeral;
	public PortAllocator(int lowPort, int highPort, PortRestriction restriction, boolean useEphemeral, boolean fallbackToEphemeral) {
		super();
		this.lowPort = lowPort;
		this.highPort = highPort;
		this.restriction = restriction;
		this.useEphemeral = useEphemeral;
		this.fallbackToEphemeral = fallbackToEphemeral;
	}

	DatagramSocket bindSocket() throws IOException {
		// No synchronization block required if using ephemeral ports
		if(useEphemeral) {
			return new DatagramSocket(0);
		}

		// Scanning under this shared guard stops two scans that use the same guard from racing for
		// the same port.
		synchronized (ServerPortFinder.guard) {
			// Both ends are inclusive, so lowPort 5000 and highPort 5002 try 5000, 5001 and 5002.
			for (int port = lowPort; port <= highPort; port++) {
				if (restriction.isValid(port)) {
					try {
						return new DatagramSocket(port);
					} catch (BindException e) {
						// Ignore
					} catch (SocketException e) {
						// Ignore
					}
				}
			}
		}
		// Only reached when every port in the range was refused by the restriction or failed to
		// bind.
		if(fallbackToEphemeral) {
			return new DatagramSocket(0);
		}
		throw new BindException("Cannot find available port in range " + lowPort + " to " + highPort + "");
	}

}
