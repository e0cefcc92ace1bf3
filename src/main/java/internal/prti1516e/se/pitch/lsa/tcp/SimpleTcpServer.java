/*
 * Accepts TCP clients on one port and wraps each accepted socket in a SimpleTcpConnector plus a
 * TcpSession with a random id. Each connector's events are passed to the server's session
 * listener, tagged with that session. A session leaves the tracked set when its reader reports
 * close. start opens the server socket and runs the accept loop on its own thread, and stop closes
 * that socket and every tracked session.
 */
package internal.prti1516e.se.pitch.lsa.tcp;

import internal.prti1516e.se.pitch.lsa.messaging.Connection2;
import internal.prti1516e.se.pitch.lsa.messaging.Connection2.ConnectionListener2;
import internal.prti1516e.se.pitch.lsa.messaging.Connection2.SessionListener;
import internal.prti1516e.se.pitch.lsa.messaging.ProtocolSession;
import internal.prti1516e.se.pitch.lsa.messaging.SimpleMessage;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

import javax.net.ServerSocketFactory;

public class SimpleTcpServer implements Runnable {

    private static final Logger logger = Logger.getLogger(SimpleTcpServer.class.getName());

    public static class ServerFactory {
        public static SimpleTcpServer create(final int port, final ServerSocketFactory serverSocketFactory) {

            // Ignores all events, so nothing is seen until setListener supplies a real listener.
            SessionListener listener = new SessionListener() {
                @Override public void onOpen(ProtocolSession session) {}
                @Override public void onMessage(SimpleMessage jsonMessage, ProtocolSession session) {}
                @Override public void onClose(ProtocolSession session) {}
                @Override public void onError(ProtocolSession session) {}
            };

            return new SimpleTcpServer(port, listener, serverSocketFactory);

        }
    }

    static class TcpSession implements ProtocolSession {
        /**
         * Equality and hashing use only this random id, so each session counts once in the set,
         * even when two sessions share a socket.
         */
        final String guid = UUID.randomUUID().toString();
        final Socket socket;
        private final Connection2 connection;

        public TcpSession(Socket socket, Connection2 protocolSession) {
            this.socket = socket;
            this.connection = protocolSession;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            TcpSession that = (TcpSession) o;

            return guid.equals(that.guid);
        }

        @Override
        public int hashCode() {
            return guid.hashCode();
        }

        @Override
        public Connection2 getConnection() {
            return connection;
        }

        @Override
        public void close() {
            connection.close();
        }

        @Override
        public String toString() {
            return "TcpSession{" +
                    "_guid='" + guid + '\'' +
                    ", _socket=" + socket +
                    '}';
        }
    }

    private final int port;
    private SessionListener listener;
    /**
     * Guarded by its own monitor, because the accept thread adds sessions, reader threads remove
     * them and stop iterates over them.
     */
    private final Set<TcpSession> sessions = new HashSet<>();

    private ServerSocket serverSocket = null;
    private Thread acceptThread = null;
    private final ServerSocketFactory serverSocketFactory;

    public SimpleTcpServer(int port, SessionListener serverListener, ServerSocketFactory serverSocketFactory) {
        this.port = port;
        this.listener = serverListener;
        this.serverSocketFactory = serverSocketFactory;
    }

    public void start() throws IOException {

        try {
            serverSocket = serverSocketFactory.createServerSocket(port);
            logger.info("SimpleTcpServer opening listening port " + port);
        } catch (IOException e) {
            logger.throwing("SimpleTcpServer", "start", e);
            throw e;
        } catch (Exception e) {
            logger.throwing("SimpleTcpServer", "start", e);
            throw new IOException(e);
        }

        // run reads serverSocket, so the server socket must exist before this thread starts.
        acceptThread = new Thread(this, "SimpleTcp accept on port " + port);
        acceptThread.start();
    }

    @Override
    public void run() {
        logger.fine("Started listener bound to " + serverSocket.getLocalSocketAddress());

        boolean bError = false;
        while (!bError) {
            try {
                final Socket clientSocket = serverSocket.accept();
                final SimpleTcpConnector connection = new SimpleTcpConnector(clientSocket);
                final TcpSession tcpSession = new TcpSession(clientSocket, connection);
                // Tracking the session before any event fires lets stop close it even if no event
                // ever arrives.
                synchronized (sessions) {
                    sessions.add(tcpSession);
                }

                ConnectionListener2 listener = new ConnectionListener2() {
                    @Override
                    public void onOpen() {
                        SimpleTcpServer.this.listener.onOpen(tcpSession);
                    }

                    @Override
                    public void onError(String reason) {
                        SimpleTcpServer.this.listener.onError(tcpSession);
                    }

                    @Override
                    public void onMessage(SimpleMessage jsonMessage) {
                        SimpleTcpServer.this.listener.onMessage(jsonMessage, tcpSession);
                    }

                    @Override
                    public void onClose() {
                        // The session listener hears onClose before the connector is closed and
                        // the session is dropped.
                        SimpleTcpServer.this.listener.onClose(tcpSession);
                        tcpSession.close();
                        synchronized (sessions) {
                            sessions.remove(tcpSession);
                        }
                    }

                    @Override
                    public void onSendFailure() {
                        SimpleTcpServer.this.listener.onError(tcpSession);
                    }
                };

                connection.setListener(listener);

                // Raised here, before reading starts, so the listener knows the session before any
                // onMessage. Because the socket is already connected, send does not raise onOpen.
                listener.onOpen();
                connection.startReader();

            } catch (IOException e) {
                // Any I/O failure, including the server socket being closed, stops the accept loop
                bError = true;
            }
        }

        internal.prti1516e.se.pitch.lsa.support.io.IoUtil.closeQuietly(serverSocket);

        logger.info("Stopped listener bound to " + serverSocket.getLocalSocketAddress());
    }

    public void stop() {
        if (acceptThread != null) {
            // Interrupting alone does not wake a blocked accept. Closing the server socket below
            // makes accept throw, and that ends the loop.
            acceptThread.interrupt();
        }

        internal.prti1516e.se.pitch.lsa.support.io.IoUtil.closeQuietly(serverSocket);

        synchronized (sessions) {
            for (TcpSession session : sessions) {
                // Each close waits up to a second for its connector's executor. The session itself
                // is removed later, when its reader's onClose can take this lock.
                session.close();
            }
        }
    }

    public void setListener(SessionListener listener) {
        this.listener = listener;
    }

    public int getPort() {
        return port;
    }
}
