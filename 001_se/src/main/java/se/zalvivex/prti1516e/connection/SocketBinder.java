/*
 * Finds local TCP ports for outgoing connections and listening sockets by walking the port range
 * from minPort to maxPort and wrapping around. For an outgoing link, bindAndConnect tries each
 * candidate port through bindSocket and connects through connectChannel. It turns failures into
 * ConnectException, whose message is a key followed by ||-separated details. bindServerSocket does
 * the same walk for a ServerSocket. Both paths share lastPort, the port after the one last used,
 * so a later listen scan starts there. They also share the static socketFinderGuard, which
 * serializes port searching across every instance. When a full lap finds nothing, allowAnyPort
 * decides between an OS-chosen port and a BindException.
 */
package se.zalvivex.prti1516e.connection;

import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.SocketChannel;
import java.util.concurrent.atomic.AtomicInteger;

import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.concurrent.Guard;
import se.zalvivex.prti1516e.util.network.NetworkAdapters;
import se.zalvivex.prti1516e.util.settings.Settings;

class SocketBinder {
    /**
     * Start of the bindServerSocket scan when no port is requested; it begins at minPort and is
     * moved one past each port that a connect or listen actually used.
     */
    private final AtomicInteger lastPort = new AtomicInteger();
    private final int minPort;
    private final int maxPort;
    private final PortRestriction portRestriction;
    private final boolean allowAnyPort;
    private final InetAddress localAddress;
    private final boolean reuseAddress;
    
    /**
     * When true and no port is requested, listening sockets start at port 0 instead of lastPort.
     */
    private static final boolean ignorePortRanges = Settings.getBoolean("se.zalvivex.prti1516e.ignorePortRanges");
    /**
     * Static, so one lock covers port searching in every SocketBinder; connect2 and
     * bindServerSocket hold it while they bind.
     */
    public final static Guard socketFinderGuard = new Guard("Global socketFinder guard");

	/**
	 * Limit for each connect attempt in connectChannel, read from settings with a default of 5000
	 * ms.
	 */
	private int connectTimeoutMillis = Settings.getInteger("se.zalvivex.prti1516e.connectionTimeoutMillis", 5000);

    public SocketBinder(int minPort, int maxPort, PortRestriction portRestriction, boolean allowAnyPort)
            throws UnknownHostException {
        this.minPort = minPort;
        this.maxPort = maxPort;
        this.portRestriction = portRestriction;
        this.allowAnyPort = allowAnyPort;
        
        lastPort.set(this.minPort);
        try {
            localAddress = NetworkAdapters.getLocalHost();
        } catch (UnknownHostException e) {
            // Replaces the failure with a message key; the original exception is not attached as
            // its cause.
            throw new UnknownHostException("cannot.get.localhost");
        }
        // Address reuse is on unless the TCP.disableReuseAddress setting is true, and it is
        // applied to every socket that bindAndConnect opens.
        reuseAddress = !Settings.getBoolean("TCP.disableReuseAddress");
    }

    /**
     * Wraps from maxPort back to minPort; with range 5000 to 5002, 5001 gives 5002 and 5002 gives
     * 5000. Any other value goes up by one, so a port below the range walks upward into it.
     */
    int nextPort(int currentPort) {
        return currentPort == maxPort ? minPort : currentPort + 1;
    }

    SocketChannel connect2(InetSocketAddress dst, int connectionPort) throws IOException {
        // True when the destination is this host; bindAndConnect uses it to avoid binding to the
        // destination port itself.
        boolean isLoopback = localAddress.equals(dst.getAddress());
        
        SocketChannel channel = null;
        // With a fixed start port, the whole search and connect runs under the global guard, so
        // two callers cannot race through the same range. With 0, only the inner open and bind
        // steps take the guard.
        if (connectionPort != 0) {
            synchronized (socketFinderGuard) {
                channel = bindAndConnect(dst, connectionPort, isLoopback);
            }
        } else {
            channel = bindAndConnect(dst, connectionPort, isLoopback);
        }
        
        return channel;
    }

    private SocketChannel bindAndConnect(InetSocketAddress dst, int connectionPort, boolean isLoopback) throws IOException {
        SocketChannel channel = null;
        Socket socket = null;
        // Marks where a full lap ends: the loop stops when allocatedPort comes back to this value.
        int startPort = connectionPort;
        int allocatedPort = startPort;
        do {
            // One channel is reused across candidate ports until a connect-time BindException
            // closes it and sets it to null, which makes the next pass open a fresh one.
            if (channel == null) {
                synchronized (socketFinderGuard) {
                    channel = SocketChannel.open();
                }
                socket = channel.socket();
                socket.setReuseAddress(reuseAddress);
            }
            // Skips the candidate when it equals the destination port on this same host, so the
            // socket is never bound to the port it connects to.
            if (!isLoopback || allocatedPort != dst.getPort()) {
                InetSocketAddress src = null;
                // Port 0 means no explicit bind, and the connect lets the OS pick the local port.
                if (allocatedPort != 0) {
                    synchronized (socketFinderGuard) {
                        src = bindSocket(socket, allocatedPort);
                    }
                    // The bind failed, so move to the next port. A continue in a do-while still
                    // tests the loop condition, so the lap still ends at startPort.
                    if (src == null) {
                        allocatedPort = nextPort(allocatedPort);
                        continue;
                    }
                }
                try {
                    connectChannel(channel, dst);
                    Debug.println("Connected from " + socket.getLocalSocketAddress() + " to " + socket.getRemoteSocketAddress() + ". ");
                    
                    int usedLocalPort = socket.getLocalPort();
                    // Only ports inside the range move lastPort; with range 5000 to 5002 and local
                    // port 5001, lastPort becomes 5002, while an OS-chosen port outside the range
                    // leaves it unchanged.
                    if (usedLocalPort >= minPort && usedLocalPort <= maxPort) {
                        this.lastPort.set(nextPort(usedLocalPort));
                    }
                    return channel;
                } catch (BindException e) {
                    Debug.println("Connect failed. Cannot bind to " + allocatedPort + ". " + e.getMessage());
                    channel.close();
                    channel = null;
                } catch (ClosedByInterruptException e) {
                    String message = "Connect interrupted. Cannot connect " + src + " to " + dst + ". " + e.getMessage();
                    Debug.println(message);
                    ConnectException connectException = new ConnectException(message);
                    connectException.initCause(e);
                    throw connectException;
                } catch (ConnectException e) {
                    String message;
                    if (src != null) {
                        // Key followed by ||-separated arguments: the bound source, the
                        // destination and the cause text, or only the destination and cause text
                        // when no explicit bind was made.
                        message = "connect.failed||" + src + "||" + dst + "||" + e.getMessage();
                    } else {
                        message = "connect.failed.no.bind||" + dst + "||" + e.getMessage();
                    }
                    Debug.println(message);
                    channel.close();
                    ConnectException connectException = new ConnectException(message);
                    connectException.initCause(e);
                    throw connectException;
                } catch (SocketTimeoutException e) {
                    String bindFailedString = (src != null) ? src.toString() + " " : "";
                    Debug.println("Connection timeout. Cannot connect " + bindFailedString + "to " + dst + ".");
                    channel.close();
                    ConnectException connectException = new ConnectException("connect.timeout||" + dst);
                    connectException.initCause(e);
                    throw connectException;
                } catch (UnknownHostException e) {
                    ConnectException connectException = new ConnectException("connect.unknown.host||" + dst);
                    connectException.initCause(e);
                    throw connectException;
                } catch (SocketException e) {
                    channel.close();
                    // Only an address-family mismatch gets its own key; any other SocketException
                    // is reported as unexpected.
                    if (e.getMessage().startsWith("Address family not supported")) {
                        ConnectException connectException = new ConnectException("address.family.not.supported||" + dst);
                        connectException.initCause(e);
                        throw connectException;
                    } else {
                        Debug.reportUnexpectedException("NioSocketBinder", e);
                        ConnectException connectException = new ConnectException("unexpected.socket.exception||" + dst + "||" + e.getMessage());
                        connectException.initCause(e);
                        throw connectException;
                    }
                } catch (IOException e) {
                    Debug.reportUnexpectedException("NioSocketBinder", e);
                    throw e;
                }
            }
            allocatedPort = nextPort(allocatedPort);
        } while (allocatedPort != startPort);
        // After a full lap with no success, falls back to an OS-chosen local port if allowed; this
        // connect goes through channel.connect and does not apply connectTimeoutMillis.
        if (allowAnyPort) {
            if (channel == null) {
                channel = SocketChannel.open();
                socket = channel.socket();
                socket.setReuseAddress(reuseAddress);
            }
            socket.bind(null);
            channel.connect(dst);
            return channel;
        } else {
            throw new BindException("Cannot find available port");
        }
    }

    /**
     * Connects through the channel's socket so the attempt is limited by connectTimeoutMillis;
     * expiry surfaces in bindAndConnect as SocketTimeoutException.
     */
    private void connectChannel(SocketChannel channel, InetSocketAddress dst) throws IOException {
        Debug.println("Connecting to " + dst + " using channel " + channel +" with socket " + channel.socket() + ". ");
        channel.socket().connect(dst, connectTimeoutMillis);
    }

    /**
     * Binds on the wildcard address. A BindException is only printed and null is returned, so
     * the caller goes on to the next port.
     */
    private InetSocketAddress bindSocket(Socket socket, int port) throws IOException {
        InetSocketAddress src = null;
        try {
            src = new InetSocketAddress((InetAddress) null, port);
            Debug.println("Binding to " + src + ". ");
            socket.bind(src);
        } catch (BindException e) {
            System.out.println("Failed to bind to " + port + ". " + e.getMessage());
            src = null;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return src;
    }

    /**
     * The start port is requestedPort if non-zero, else 0 when port ranges are ignored, else
     * lastPort. One lap of the range follows, skipping ports that portRestriction rejects and
     * ports that fail to bind. The whole search holds the global guard, so reading and advancing
     * lastPort cannot interleave with another binder. Starting from 0, the first try binds port 0,
     * which lets the OS choose, provided the restriction accepts 0.
     */
    ServerSocket bindServerSocket(ServerSocket socket, InetAddress inaddr, int requestedPort) throws IOException {
    	synchronized (socketFinderGuard) {
    		int port;
    		if (requestedPort != 0) {
    			port = requestedPort;
    		} else if (ignorePortRanges) {
    			port = 0;
    		} else {
    			port = lastPort.get();
    		}
    		int currentPort = port;
    		do {
    			if (portRestriction.isValid(currentPort)) {
    				try {
    					bindServerAddress(socket, new InetSocketAddress(inaddr, currentPort));
    					Debug.println("Server socket bound to " + socket.getLocalSocketAddress() + ". ");
    					// The next scan starts one past the bound port; a bound port of 5002 in
    					// range 5000 to 5002 gives 5000.
    					lastPort.set(nextPort(socket.getLocalPort()));
    					return socket;
    				} catch (BindException e) {
    					// ignore it here
    				}
    			} 
    			currentPort = nextPort(currentPort);
    		} while (currentPort != port);
    		
    		// Every candidate was rejected or busy, so bind any free port if allowed, otherwise
    		// fail.
    		if (allowAnyPort) {
    			socket.bind(new InetSocketAddress(inaddr, 0));
    			return socket;
    		} else {
    			throw new BindException("Cannot allocate local port for listening socket. Port range full.");
    		}
    	}
    }

    private void bindServerAddress(ServerSocket socket, InetSocketAddress serverSrc) throws IOException {
        Debug.println("Binding server socket to " + serverSrc + ". ");
        // BindException is rethrown unchanged and must be caught before its superclass
        // SocketException. Any other SocketException becomes a BindException, so bindServerSocket
        // treats it as a busy port and tries the next one.
        try {
            socket.bind(serverSrc);
        } catch (BindException e) {
            throw e;
        } catch (SocketException e) {
            System.err.println("Invalid argument to bind: " + serverSrc);
            throw new BindException("Invalid argument to bind: " + serverSrc + " (but probably internal socket error)");
        }
    }
    
}
