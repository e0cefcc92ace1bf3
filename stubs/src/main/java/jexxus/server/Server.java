/*
 * Stand-in for the jexxus networking library (not served by any registry), used for the Control Center
 * link on port 7897. A small working TCP server with only the members the program calls. Each message
 * travels in the frame the tree's own Control Center client (util.network.ControlCenterClient) reads
 * and writes: a 4-byte magic number, a 4-byte length, then the message deflated.
 */
package jexxus.server;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import jexxus.common.ConnectionListener;

/**
 * Listens on a TCP port and serves each client on its own reader thread.
 */
public class Server {
    private final ConnectionListener listener;
    private final int port;

    /**
     * @param useSSL must be false; encrypted links are not part of this stand-in
     */
    public Server(ConnectionListener listener, int port, boolean useSSL) {
        if (useSSL) {
            throw new UnsupportedOperationException("SSL is not supported");
        }
        this.listener = listener;
        this.port = port;
    }

    /**
     * Binds the port and starts accepting. A bind failure is thrown as a RuntimeException whose cause is
     * the IOException (a BindException when the port is in use).
     */
    public void startServer() {
        final ServerSocket serverSocket;
        try {
            serverSocket = new ServerSocket(port);
        } catch (IOException e) {
            throw new RuntimeException("Cannot listen on port " + port, e);
        }
        Thread acceptor = new Thread("jexxus server on port " + port) {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        Socket socket = serverSocket.accept();
                        socket.setTcpNoDelay(true);
                        ServerConnection connection = new ServerConnection(socket, listener);
                        listener.clientConnected(connection);
                        connection.startReading();
                    } catch (IOException e) {
                        if (serverSocket.isClosed()) {
                            return;
                        }
                    }
                }
            }
        };
        acceptor.start();
    }
}
