/*
 * Stand-in for the jexxus networking library (not served by any registry), used for the Control Center
 * link on port 7897. A small working TCP server with only the members the program calls. Each message
 * travels in the frame the tree's own Control Center client (util.network.ControlCenterClient) reads
 * and writes: a 4-byte magic number, a 4-byte length, then the message deflated.
 */
package jexxus.common;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * One end of a framed TCP link.
 */
public abstract class Connection {
    private static final int MAGIC = 0x4dbd0035;

    public abstract void send(byte[] data, Delivery delivery);

    public abstract boolean isConnected();

    /**
     * Writes one frame and flushes it.
     */
    protected static void writeFrame(DataOutputStream out, byte[] data) throws IOException {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream(data.length + 16);
        byte[] chunk = new byte[1024];
        while (!deflater.finished()) {
            compressed.write(chunk, 0, deflater.deflate(chunk));
        }
        deflater.end();
        synchronized (out) {
            out.writeInt(MAGIC);
            out.writeInt(compressed.size());
            compressed.writeTo(out);
            out.flush();
        }
    }

    /**
     * Reads one frame and returns the inflated message, or null at a clean end of stream before a frame.
     */
    protected static byte[] readFrame(DataInputStream in) throws IOException {
        int magic;
        try {
            magic = in.readInt();
        } catch (EOFException e) {
            return null;
        }
        if (magic != MAGIC) {
            throw new IOException("Invalid magic number " + Integer.toHexString(magic));
        }
        int length = in.readInt();
        if (length < 0) {
            throw new IOException("Invalid frame length " + length);
        }
        byte[] compressed = new byte[length];
        in.readFully(compressed);
        Inflater inflater = new Inflater();
        inflater.setInput(compressed);
        ByteArrayOutputStream message = new ByteArrayOutputStream(length * 2 + 16);
        byte[] chunk = new byte[1024];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(chunk);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IOException("Incomplete compressed data");
                }
                message.write(chunk, 0, n);
            }
        } catch (DataFormatException e) {
            throw new IOException("Bad compressed data", e);
        } finally {
            inflater.end();
        }
        return message.toByteArray();
    }
}
