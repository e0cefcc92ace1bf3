/*
 * Stand-in for the network licence server (the lease server the CRC reaches at
 * CRC.license-server.host, TCP port 8677) that grants federate-seat leases. It speaks the lease
 * client's protocol (internal.prti1516e.se.pitch.lsa: one JSON object of string pairs per line,
 * "MessageHeader.*" keys) and ALWAYS refuses: every lease request gets leaseResponseDenied, every
 * modification gets leaseModificationDenied. It never grants a lease.
 *
 * Run: java licenseserver.RefusingLicenseServer [port]   (default 8677, listens on localhost)
 */
package licenseserver;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class RefusingLicenseServer implements Runnable {

    public static final int DEFAULT_PORT = 8677;
    public static final String VERSION = "0.1";
    public static final String DENIAL_TEXT = "No licenses available on this server";
    public static final int DENIAL_CODE = 403;

    private static final Type MAP_TYPE = new TypeToken<Map<String, String>>() { }.getType();

    private final ServerSocket serverSocket;
    private final Gson gson = new Gson();
    private volatile boolean running = true;

    /**
     * Binds to the loopback address; port 0 takes a free port (see getPort).
     */
    public RefusingLicenseServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public Thread start() {
        Thread thread = new Thread(this, "Refusing licence server on port " + getPort());
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    public void stop() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException ignore) {
        }
    }

    @Override
    public void run() {
        while (running) {
            final Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                return;
            }
            Thread session = new Thread(() -> serve(socket), "Refusing licence server session");
            session.setDaemon(true);
            session.start();
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket;
             BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
             PrintStream out = new PrintStream(s.getOutputStream(), true, "UTF-8")) {
            String line;
            while ((line = in.readLine()) != null) {
                Map<String, String> request;
                try {
                    request = gson.fromJson(line, MAP_TYPE);
                } catch (JsonParseException e) {
                    break;
                }
                Map<String, String> reply = answer(request);
                if (reply != null) {
                    out.println(gson.toJson(reply));
                }
            }
        } catch (IOException ignore) {
        }
    }

    /**
     * The reply to one request, or null when the protocol expects none.
     */
    Map<String, String> answer(Map<String, String> request) {
        if (request == null) return null;
        String type = request.get("MessageHeader.MessageType");
        String session = request.getOrDefault("MessageHeader.SessionId", "");
        if (type == null) {
            return error(session, 400, "Message header is not correct");
        }
        if (!VERSION.equals(request.get("MessageHeader.ProtocolVersion"))) {
            return error(session, 505, "Version not supported");
        }
        switch (type) {
            case "hello": {
                Map<String, String> reply = header("helloResponse", session);
                reply.put("Caps", "");
                return reply;
            }
            case "requestLease": {
                Map<String, String> reply = header("leaseResponseDenied", session);
                denial(reply);
                copyParams(request, reply);
                return reply;
            }
            case "modifyLease": {
                Map<String, String> reply = header("leaseModificationDenied", session);
                reply.put("Lease.Id", request.getOrDefault("Lease.Id", ""));
                denial(reply);
                copyParams(request, reply);
                return reply;
            }
            case "returnLease":
            case "renewLease":
            case "helloResponse":
            case "error":
                // No lease was ever granted, so there is nothing to return or renew.
                return null;
            default:
                return error(session, 400, "Received unknown message: '" + type + "'");
        }
    }

    private static Map<String, String> header(String type, String session) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("MessageHeader.ProtocolVersion", VERSION);
        m.put("MessageHeader.MessageType", type);
        m.put("MessageHeader.SessionId", session);
        return m;
    }

    private static void denial(Map<String, String> reply) {
        reply.put("Error.Code", Integer.toString(DENIAL_CODE));
        reply.put("Error.Text", DENIAL_TEXT);
    }

    private static Map<String, String> error(String session, int code, String text) {
        Map<String, String> m = header("error", session);
        m.put("Error.Code", Integer.toString(code));
        m.put("Error.Text", text);
        return m;
    }

    private static void copyParams(Map<String, String> from, Map<String, String> to) {
        for (String key : new String[] {"RequestParams.ProductId", "RequestParams.RequiredFeatures",
                "RequestParams.ForbiddenFeatures", "RequestParams.Count"}) {
            to.put(key, from.getOrDefault(key, "0"));
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        RefusingLicenseServer server = new RefusingLicenseServer(port);
        System.out.println("Refusing licence server (stand-in) on localhost:" + server.getPort()
                + " - every lease request is denied");
        server.run();
    }
}
