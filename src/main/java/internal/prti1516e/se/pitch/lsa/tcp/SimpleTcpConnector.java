/*
 * Carries SimpleMessage values over TCP as one JSON object per line, in both directions. A
 * connector either opens its socket lazily on the first send, using the socket factory and URI, or
 * wraps a socket that was already accepted. Queued sends run on a single-thread executor while
 * holding the connector's monitor, which is the same lock sendBlocking takes, so writes from the
 * two paths do not interleave. A SocketReader thread turns each incoming line into a message for
 * the listener and calls onClose when reading stops.
 */
package internal.prti1516e.se.pitch.lsa.tcp;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import internal.prti1516e.se.pitch.lsa.messaging.Connection2;
import internal.prti1516e.se.pitch.lsa.messaging.SimpleMessage;
import internal.prti1516e.se.pitch.lsa.support.thread.NamedThreadFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ConnectException;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.security.cert.CertificateExpiredException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.net.SocketFactory;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;

public class SimpleTcpConnector implements Connection2 {

    private static final Logger logger = Logger.getLogger(SimpleTcpConnector.class.getName());

    /**
     * Keeps the generic Map<String, String> type for Gson, so each incoming line is parsed as
     * string keys mapped to string values.
     */
    private static final TypeToken<Map<String, String>> mapType = new TypeToken<Map<String, String>>() {
    };

    private final Gson gson = new Gson();

    private final String uri;
    private ConnectionListener2 listener = new NullConnectionListener();
    /**
     * One worker thread runs queued sends and the close step in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("Executor for SimpleTcpConnector.this"));

    private Socket socket;
    /**
     * Used only to open a new socket when no open socket exists. The socket-taking constructor
     * leaves it unset.
     */
    private SocketFactory socketFactory;

    public SimpleTcpConnector(String uri, SocketFactory socketFactory) {
        this.uri = uri;
        this.socketFactory = socketFactory;

    }

    public SimpleTcpConnector(Socket socket) {
        try {
            this.uri = new URI("tcp://" + socket.getInetAddress() + ":" + socket.getPort()).toString();
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Cannot create URI from socket remote address");
        }
        this.socket = socket;
    }

    public void startReader() {
        final Thread socketReader = new SocketReader();
        socketReader.start();
    }

    @Override
    public void setListener(ConnectionListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void send(final SimpleMessage jsonMessage) {

        // If no socket is open, this connects, reports onOpen and then writes. Any failure to
        // connect goes to onError, and the message is dropped.
        final Runnable sendLater = () -> {
            if (!isConnected()) {
                try {
                    connect();
                } catch (URISyntaxException e) {
                    if (listener != null) listener.onError(e.getMessage());
                    logger.warning("URISyntaxException when connecting to " + uri + ": " + e.getMessage());
                    return;
                } catch (ConnectException e) {
                    if (listener != null) listener.onError(e.getMessage());
                    return;
                } catch (UnknownHostException e) {
                    if (listener != null) listener.onError("Unknown host " + e.getMessage());
                    logger.warning("UnknownHostException when connecting to " + uri + ": " + e.getMessage());
                    return;
                } catch (SSLException e) {
                    String reason = "SSLException when connecting to " + uri + ": " + e.getMessage();
                    // Look for interesting exceptions
                    Throwable cause = e.getCause();
                    while (cause != null) {
                        if (cause instanceof CertificateExpiredException) {
                            reason = "Exception when connecting to " + uri + ": Server certificate expired (" + cause.getMessage() + ")";
                            break;
                        }
                        if (cause.getCause() == cause || cause.getCause() == null) {
                            break; // end of exception chain
                        }
                        cause = cause.getCause();
                    }
                    if (listener != null) listener.onError(reason);
                    logger.warning(reason);
                    return;
                } catch (IOException e) {
                    if (listener != null) listener.onError(e.getMessage());
                    logger.warning("IOException when connecting to " + uri + ": " + e.getMessage());
                    return;
                }

                listener.onOpen();
            }

            try {
                OutputStream outputStream = socket.getOutputStream();
                // Autoflush makes println write each message at once. The line break that follows
                // the JSON is what the peer's readLine uses to split messages.
                PrintStream printStream = new PrintStream(outputStream, true);
                String msg = gson.toJson(jsonMessage.getElements());
                printStream.println(msg);

                logger.fine("Socket write: " + msg);

            } catch (IOException e) {
                if (listener != null) listener.onSendFailure();
                logger.warning("IOException when sending message: " + e.getMessage());
            }
        };
        try {
            // Holding this monitor keeps the write exclusive with sendBlocking. After close, the
            // executor rejects new sends, and they are dropped without notice.
            executor.submit(() -> {
                synchronized (SimpleTcpConnector.this) {
                    sendLater.run();
                }
            });
        } catch (RejectedExecutionException ignore) {
        }
    }

    @Override
    public synchronized void sendBlocking(SimpleMessage jsonMessage) {
        if (!isConnected()) {
            try {
                URI u = new URI(uri);
                String host = u.getHost();
                int port = u.getPort();
                socket = socketFactory.createSocket(host, port);
            } catch (Throwable e) {
                logger.warning(e.getClass().getSimpleName() + " when connecting to " + uri + ": " + e.getMessage());
                return;
            }
        }

        try {
            OutputStream outputStream = socket.getOutputStream();
            PrintStream printStream = new PrintStream(outputStream, true);
            String msg = gson.toJson(jsonMessage.getElements());
            printStream.println(msg);

            logger.fine("Socket write: " + msg);

        } catch (IOException e) {
            logger.warning("IOException when sending message: " + e.getMessage());
        }
    }

    @Override
    public void close() {
        try {
            executor.submit(() -> internal.prti1516e.se.pitch.lsa.support.io.IoUtil.closeQuietly(socket));
        } catch (RejectedExecutionException ignore) {
        }

        executor.shutdown();

        try {
            executor.awaitTermination(1L, TimeUnit.SECONDS);
        } catch (InterruptedException ignore) {
        }
    }

    private boolean isConnected() {
        return socket != null && !socket.isClosed();
    }

    private void connect() throws IOException, URISyntaxException {

        URI u = new URI(uri);
        String host = u.getHost();
        int port = u.getPort();

        socket = socketFactory.createSocket(host, port);

        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            sslSocket.startHandshake();
        }

        startReader();
    }

    /**
     * A daemon thread, so it does not keep the JVM alive. One is started by each connect or
     * startReader call.
     */
    private class SocketReader extends Thread {

        private final Gson gson = new Gson();

        public SocketReader() {
            super("Socket reader");
            setDaemon(true);
        }

        @Override
        public void run() {
            InputStream is;
            try {
                is = socket.getInputStream();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(is));

            // A parse failure or I/O failure ends the reading loop
            try {
                while (true) {
                    String jsonString = reader.readLine();
                    // A null line means the peer closed the stream, which ends reading normally.
                    if (jsonString == null) break;

                    logger.fine("Socket read: " + jsonString);

                    Map<String, String> map = gson.fromJson(jsonString, mapType.getType());
                    SimpleMessage jsonMessage = new SimpleMessage(map);
                    // An exception from the listener is logged and skipped, so one failing message
                    // does not stop reading.
                    try {
                        listener.onMessage(jsonMessage);
                    } catch (Exception e) {
                        logger.warning("Message processing failed: " + e.getMessage());
                    }
                }
            } catch (JsonParseException e) {
                logger.warning("Message parsing failed: " + e.getMessage());
            } catch (IOException e) {
                logger.fine("IOException: " + e.getMessage());
            }

            try {
                reader.close();
            } catch (IOException ignore) {
            }

            // Reached however the loop ends: end of stream, an I/O error or unparsable JSON.
            listener.onClose();
        }
    }
}
