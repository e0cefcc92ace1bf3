/*
 * Stand-in for the jexxus networking library (not served by any registry), used for the Control Center
 * link on port 7897. A small working TCP server with only the members the program calls. Each message
 * travels in the frame the tree's own Control Center client (util.network.ControlCenterClient) reads
 * and writes: a 4-byte magic number, a 4-byte length, then the message deflated.
 */
package jexxus.server;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import jexxus.common.Connection;
import jexxus.common.ConnectionListener;
import jexxus.common.Delivery;

/**
 * The server's end of one accepted client. A reader thread hands each received message to the listener.
 */
public class ServerConnection extends Connection {
    private final Socket socket;
    private final ConnectionListener listener;
    private final DataOutputStream out;
    private volatile boolean connected = true;
    private boolean closedHere;

    ServerConnection(Socket socket, ConnectionListener listener) throws IOException {
        this.socket = socket;
        this.listener = listener;
        this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
    }

    void startReading() {
        Thread reader = new Thread("jexxus reader " + socket.getRemoteSocketAddress()) {
            @Override
            public void run() {
                readLoop();
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    private void readLoop() {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            byte[] message;
            while ((message = readFrame(in)) != null) {
                listener.receive(message, this);
            }
        } catch (IOException e) {
            // the link is gone; reported below
        }
        boolean byPeer;
        synchronized (this) {
            byPeer = !closedHere;
        }
        close();
        listener.connectionBroken(this, byPeer);
    }

    @Override
    public void send(byte[] data, Delivery delivery) {
        if (!connected) {
            return;
        }
        try {
            writeFrame(out, data);
        } catch (IOException e) {
            close();
        }
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    void close() {
        synchronized (this) {
            if (connected) {
                closedHere = true;
            }
        }
        connected = false;
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    @Override
    public String toString() {
        return "ServerConnection[" + socket.getRemoteSocketAddress() + "]";
    }
}
