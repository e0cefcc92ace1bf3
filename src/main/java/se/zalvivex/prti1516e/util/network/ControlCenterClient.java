/*
 * Sends byte messages to a remote control center over a TCP socket and hands received messages to
 * a Handler. Each message travels as a frame: an 8-byte header holding a marker int and the body
 * length, then a Deflate-compressed body. send connects on demand, writing the handler's handshake
 * first and starting a daemon thread that reads frames until the stream ends or fails. A failed
 * connect holds off further attempts for ten seconds, and the channel field is shared between the
 * sending side and the reader thread.
 */
package se.zalvivex.prti1516e.util.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.SocketChannel;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import se.zalvivex.prti1516e.util.StreamUtil;

/**
 * Control Center message frame format:
 * magic<br>
 * compressedLength<br>
 * ...compressed data...
 */
public class ControlCenterClient {

    protected final InetSocketAddress address;
    protected SocketChannel channel;
    private Handler handler;
    private String name;
    /**
     * Starts at construction time, so the first send tries to connect at once.
     */
    private long retryAfter = System.currentTimeMillis();

    public ControlCenterClient(Handler handler, String name, InetSocketAddress address) {
        this.handler = handler;
        this.name = name;
        this.address = address;
    }

    /**
     * Sends the supplied message to the Control Center. If not connected, a reconnect is tried unless a
     * previous attempt failed less than 10 seconds ago; a failed attempt sets the next retry time.
     */
    public void send(byte[] data) {
        try {
            long now = System.currentTimeMillis();
            // Inside the back-off window the message is dropped without a connect attempt.
            if (!isConnected() && now < retryAfter) {
                return;
            }

            // connect returns true straight away when already connected, so a live link does not
            // reconnect.
            if (connect()) {
                writeFrame(data);
            } else {
                // Only a failed connect sets the back-off; a failure at t=5000 ms blocks attempts
                // until t=15000 ms.
                retryAfter = now + 10000;
            }
        } catch (Throwable t) {
            // Sending is best effort; errors are ignored.
        }
    }

    private void writeFrame(byte[] uncompressedData) throws IOException {
        if (!isConnected())
            return;

        byte[] data = compress(uncompressedData);
        int byteCount = 0;
        if (data != null) {
            byteCount += data.length;
        }

        // ByteBuffer writes big-endian ints, and flip resets the position to 0 and the limit to 8
        // so the header is sent from its start. A 100-byte message deflated to 30 bytes goes out
        // as 38 bytes with length field 30.
        ByteBuffer header = ByteBuffer.allocate(8);
        header.putInt(0x4dbd0035);
        header.putInt(byteCount);
        header.flip();

        ByteBuffer[] buffers = {header, ByteBuffer.wrap(data, 0, data.length)};


        // A gathering write hands the header and body to the channel in one call.
        channel.write(buffers);
    }

    /**
     * Uses Deflate in the default zlib format; the output stream starts at the input size and
     * grows if needed, and end frees the native compressor state.
     */
    private byte[] compress(byte[] uncompressedData) {
        Deflater deflater = new Deflater();
        deflater.setInput(uncompressedData);
        deflater.finish();

        ByteArrayOutputStream bytesOut = new ByteArrayOutputStream(uncompressedData.length);
        byte[] buffer = new byte[1024];

        while (!deflater.finished()) {
            int numberOfBytes = deflater.deflate(buffer);
            bytesOut.write(buffer, 0, numberOfBytes);
        }
        deflater.end();

        return bytesOut.toByteArray();
    }


    /**
     * Opens a blocking channel and connects. Any handshake is written as the first frame before
     * the reader thread starts, so it precedes every send. A refused or interrupted connect
     * returns false silently; other I/O errors are printed and also return false.
     */
    public boolean connect() throws IOException {
        if (isConnected()) return true;
        try {
            channel = SocketChannel.open();
            channel.configureBlocking(true);
            channel.connect(address);

            byte[] handshake = handler.getHandshake();
            if (handshake != null) {
                writeFrame(handshake);
            }

            // A daemon thread, so an open link never keeps the JVM alive.
            Thread thread = new Thread(name + " Control Center link") {
                @Override
                public void run() {
                    readLoop();
                }
            };
            thread.setDaemon(true);

            thread.start();

            return true;
        } catch (ConnectException | ClosedByInterruptException e) {
            // Connection refused or interrupted; not logged.
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    private boolean isConnected() {
        if (channel == null)
            return false;
        return channel.isConnected();
    }


    private void readLoop() {
        // Keeps the channel present at start, so the finally block closes that channel even if the
        // field changes.
        SocketChannel readChannel = channel;
        try {
            while (true) {
                ByteBuffer frameHeaderBuffer = ByteBuffer.allocate(8);
                if (readFully(frameHeaderBuffer) == -1) {
                    return;
                }
                frameHeaderBuffer.flip();
                int magic = frameHeaderBuffer.getInt();

                // A wrong marker or a negative length means the stream is out of frame, and the
                // loop ends with the channel closed.
                if (magic != 0x4dbd0035) {
                    throw new IOException("Invalid magic number from " + address);
                }


                int messageLength = frameHeaderBuffer.getInt();
                if (messageLength < 0) {
                    throw new IOException("Invalid frame length " + messageLength + " from " + address);
                }

                // A null body means the peer closed mid-frame.
                byte[] message = readMessage(messageLength);
                if (message == null) {
                    return;
                }

                byte[] decompressed = decompress(message);
                // onMessage runs on this reader thread, one message at a time, in arrival order.
                handler.onMessage(ByteBuffer.wrap(decompressed));
            }
        } catch (IOException e) {
            if (!channel.isOpen()) {
                // The connection was closed.
                return;
            }
        } finally {
            StreamUtil.closeQuietly(readChannel);
        }
    }

    private byte[] readMessage(int messageLength) throws IOException {
        // Reads the body in chunks of at most 8192 bytes, so a 20000-byte body arrives as 8192,
        // 8192 and 3616. A length of 0 skips the loop and yields an empty array.
        int chunkSize = Math.min(messageLength, 8192);
        ByteArrayOutputStream bytesOut = new ByteArrayOutputStream(chunkSize);
        ByteBuffer chunk = ByteBuffer.allocate(chunkSize);
        int remaining = messageLength;
        while (remaining > 0) {
            chunk.clear();
            chunk.limit(Math.min(remaining, chunk.capacity()));
            if (readFully(chunk) == -1) {
                return null;
            }
            bytesOut.write(chunk.array(), 0, chunk.position());
            remaining -= chunk.position();
        }
        return bytesOut.toByteArray();
    }

    /**
     * Blocks until the buffer is full or the peer closes. Returns the number of bytes held, or -1
     * if the stream ended first, in which case a partial fill is discarded.
     */
    private int readFully(ByteBuffer byteByffer)
            throws IOException {
        while (byteByffer.hasRemaining()) {
            int bytesRead = channel.read(byteByffer);

            if (bytesRead == -1) {
                // Connection closed
                return -1;
            }
        }

        return byteByffer.position();
    }


    protected byte[] decompress(byte[] compressedData) {
        Inflater decompressor = new Inflater();
        decompressor.setInput(compressedData);

        ByteArrayOutputStream bytesOut = new ByteArrayOutputStream(compressedData.length);
        byte[] buffer = new byte[1024];

        while (!decompressor.finished()) {
            try {
                int numberOfBytes = decompressor.inflate(buffer);
                // An inflate call that produces nothing while it needs more input or a dictionary
                // means the body ended before the compressed stream did; this surfaces as an
                // unchecked exception.
                if (numberOfBytes == 0 && (decompressor.needsInput() || decompressor.needsDictionary())) {
                    throw new DataFormatException("Incomplete compressed data");
                }
                bytesOut.write(buffer, 0, numberOfBytes);
            } catch (DataFormatException dfe) {
                throw new RuntimeException(dfe);
            }
        }
        decompressor.end();

        return bytesOut.toByteArray();
    }


    /**
     * Closing the channel makes a blocked reader thread fail or see end of stream, and then exit.
     */
    public void close() {
        StreamUtil.closeQuietly(channel);
    }

    /**
     * A callback for one link: getHandshake supplies the first frame sent after each connect, or
     * null to send none, and onMessage receives each decompressed body.
     */
    public interface Handler {
        public void onMessage(ByteBuffer message);

        byte[] getHandshake();
    }
}
