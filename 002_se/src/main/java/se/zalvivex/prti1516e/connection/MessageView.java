/*
 * Reads a received message in place from a byte array, starting at a given offset. The service
 * number and call id sit at fixed places in the header. The payload begins after the header parts,
 * which are walked until one carries the 0x3B end marker.
 */
package se.zalvivex.prti1516e.connection;

import java.io.InputStream;
import java.nio.ByteBuffer;

import se.zalvivex.prti1516e.util.ByteUtil;
import java.io.ByteArrayInputStream;

public class MessageView implements MessageSource {

    private final byte[] flags;
    private final int offset;

    public MessageView(byte[] flags, int offset) {
        super();
        this.flags = flags;
        this.offset = offset;
    }

    @Override
    public short getService() {
        // The service is the short at header bytes 4–5. The marker byte read at offset + 6 sits
        // right after it.
        return ByteUtil.getShort(flags, offset + 4);
    }

    @Override
    public int getCallId() {
        return ByteUtil.getInt(flags, offset + 8);
    }

    @Override
    public ByteBuffer getBuffer() {
        int payloadOffset = findPayloadOffset();
        return ByteBuffer.wrap(flags, payloadOffset, (flags.length - payloadOffset));
    }

    // skips header extensions until the part marked 0x3B
    private int findPayloadOffset() {
        // Example: a header whose byte at offset + 6 is 0x2C, followed by one extension whose
        // first byte is 0x3B and whose second byte is 0. The loop reads 0x3B, advances 8 + 8 * 0,
        // and returns offset + 20.
        int payloadOffset = offset + 12;
        int param = ByteUtil.getByte(flags, offset + 6);
        while (param != 0x3B) {
            param = ByteUtil.getByte(flags, payloadOffset);
            // The byte after the marker counts extra 8-byte words, so each part is 8 + 8 * count
            // bytes long.
            payloadOffset += 8 + 8 * ByteUtil.getByte(flags, payloadOffset + 1);
        }
        return payloadOffset;
    }

    @Override
    public InputStream getStream() {
        int payloadOffset = findPayloadOffset();
        return new ByteArrayInputStream(flags, payloadOffset, (flags.length - payloadOffset));
    }

    @Override
    public ByteBuffer[] getBuffers() {
        // Unlike getBuffer, this wraps the whole message from offset, header included, up to the
        // array's end.
        ByteBuffer b = ByteBuffer.wrap(flags, offset, (flags.length - offset));
        return new ByteBuffer[] {b};
    }
}
