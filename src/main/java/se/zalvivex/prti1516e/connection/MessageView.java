/*
 * Reads one message in place from a byte array starting at offset. The header holds a service at
 * offset + 4 and a call id at offset + 8, and extension parts may follow before the payload.
 * getBuffer and getStream skip the header, while getBuffers includes it; all three run to the end
 * of the array without copying.
 */
package se.zalvivex.prti1516e.connection;

import java.io.InputStream;
import java.nio.ByteBuffer;

import se.zalvivex.prti1516e.util.ByteUtil;
import java.io.ByteArrayInputStream;

public class MessageView implements MessageSource {

    private final byte[] bytes;
    private final int offset;

    public MessageView(byte[] bytes, int offset) {
        super();
        this.bytes = bytes;
        this.offset = offset;
    }

    @Override
    public short getService() {
        return ByteUtil.getShort(bytes, offset + 4);
    }

    @Override
    public int getCallId() {
        return ByteUtil.getInt(bytes, offset + 8);
    }

    @Override
    public ByteBuffer getBuffer() {
        int payloadOffset = findPayloadOffset();
        return ByteBuffer.wrap(bytes, payloadOffset, (bytes.length - payloadOffset));
    }

    // skips header extensions until the part marked 0x3B
    private int findPayloadOffset() {
        // If the byte at offset + 6 is 0x3B, the payload follows the 12-byte header directly.
        // Otherwise each part's marker is read and the offset advances by 8 plus 8 times the
        // part's length byte, stopping after the part marked 0x3B. For example, one 0x3B part with
        // length byte 0 puts the payload at offset + 20.
        int payloadOffset = offset + 12;
        int param = ByteUtil.getByte(bytes, offset + 6);
        while (param != 0x3B) {
            param = ByteUtil.getByte(bytes, payloadOffset);
            payloadOffset += 8 + 8 * ByteUtil.getByte(bytes, payloadOffset + 1);
        }
        return payloadOffset;
    }

    @Override
    public InputStream getStream() {
        int payloadOffset = findPayloadOffset();
        return new ByteArrayInputStream(bytes, payloadOffset, (bytes.length - payloadOffset));
    }

    @Override
    public ByteBuffer[] getBuffers() {
        ByteBuffer b = ByteBuffer.wrap(bytes, offset, (bytes.length - offset));
        return new ByteBuffer[] {b};
    }
}
