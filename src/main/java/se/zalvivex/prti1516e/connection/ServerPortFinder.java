package se.zalvivex.prti1516e.connection;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.channels.ServerSocketChannel;
import java.util.concurrent.atomic.AtomicInteger;

import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.address.LocalAddressResolver;
import se.zalvivex.prti1516e.util.concurrent.Guard;
import se.zalvivex.prti1516e.util.settings.Settings;

class ServerPortFinder {
    private final AtomicInteger nextPort = new AtomicInteger();
    private final int minPort;
    private final int maxPort;
    private final PortRestriction restriction;
    private final boolean allowAnyPort;
    @SuppressWarnings("unused")
    private final InetAddress localAddress;
    private final boolean reuseAddress;
    private static final boolean ignorePortRanges = Settings.getBoolean("se.zalvivex.prti1516e.ignorePortRanges");
    public static final Guard guard = new Guard("Global socketFinder guard");

    public ServerPortFinder(int minPort, int maxPort, PortRestriction restriction, boolean allowAnyPort) throws UnknownHostException {
        super();
        this.minPort = minPort;
        this.maxPort = maxPort;
        this.restriction = restriction;
        this.allowAnyPort = allowAnyPort;
        nextPort.set(this.minPort);

        try {
            localAddress = LocalAddressResolver.getLocalHost();
        } catch (UnknownHostException e) {
            throw new UnknownHostException("cannot.get.localhost");
        }

        reuseAddress = !Settings.getBoolean("TCP.disableReuseAddress");
    }


    int nextCandidate(int port) {
        if (port == maxPort) {
            return minPort;
        } else {
            return port + 1;
        }
    }

    /**
     * Creates a server channel and binds it to the first free valid port, trying each port of the
     * range once. If no port in the range is free and any port is allowed, the port is assigned by the OS.
     * @param ssf
     *              A factory to create the channel.
     * @param localAddress
     *              The local IP-address that should be used by the created channel
     *              to send and receive on.
     * @param port
     *              The port to start from, or 0 to start from the next candidate port.
     * @throws IOException
     *              if failure to do bind
     */
    ServerSocketChannel bindServerChannel(ServerSocketFactory2 ssf, InetAddress localAddress, int port) throws IOException,
    HcsException {

        synchronized (guard) {
            // If 0 was given as argument, the next candidate port is used unless port ranges are ignored.
            // Otherwise, the assigned port value is used.
            if (port == 0) {
                if (ignorePortRanges) {
                    port = 0;
                } else {
                    port = nextPort.get();
                }
            }

            int counter = port;

            do {
                if (restriction.isValid(counter)) {
                    InetSocketAddress is = new InetSocketAddress(localAddress, counter);
                    ServerSocketChannel ssc = ssf.createServerSocketChannel();
                    try {
                        ServerSocket socket = ssc.socket();
                        bindSocket(socket, is);

                        Debug.println("Server socket bound to " + socket.getLocalSocketAddress() + ". ");

                        nextPort.set(nextCandidate(socket.getLocalPort()));
                        return ssc;
                    } catch (BindException e) {
                        // port is not available
                        ssc.close();
                        counter = nextCandidate(counter);
                    }
                } else {
                    counter = nextCandidate(counter);
                }
            } while (counter != port);

            if (allowAnyPort) {
                ServerSocketChannel ssc = ssf.createServerSocketChannel();
                ssc.socket().bind(new InetSocketAddress(localAddress, 0));
                return ssc;
            }
            throw new BindException("Cannot allocate local port for listening socket. Port range full.");
        }
    }


    /**
     * Binds the socket to the given address. Any failure to bind is reported as a BindException.
     */
    private void bindSocket(ServerSocket socket, InetSocketAddress socketAddress) throws IOException {
        socket.setReuseAddress(reuseAddress);
        Debug.println("Binding server socket to " + socketAddress + ". reuse = " + socket.getReuseAddress());
        try {
            socket.bind(socketAddress);
        } catch (BindException e) {
            Debug.println("Address " + socketAddress + " is not available");
            throw e;
        } catch (SocketException e) {
            Debug.println("Invalid argument to bind: " + socketAddress);
            throw new BindException("Invalid argument to bind: " + socketAddress + " (but probably internal socket error)");
        }
    }
}
