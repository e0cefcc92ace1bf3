package se.zalvivex.prti1516e.connection;

import java.nio.ByteBuffer;

public class PacketEncoder {

    /**
     * Allocates and returns a header.
     * @param sequenceNr non-zero to append a sequence number extension
     */
    static ByteBuffer buildHeader(int numFrags, short id, int payloadLength, int sequenceNr, boolean udp_framing) {
        ByteBuffer header;
        if (udp_framing) {
            int headerLength = 12 + (sequenceNr != 0 ? 8 : 0);
            byte[] buf = new byte[headerLength];
            header = ByteBuffer.wrap(buf);

            // length in the low bits, flags in the high bits
            int length_and_flags =
                            (headerLength - 4) + payloadLength | 1 << 31
                                            | 1 << 28;

            header.putInt(length_and_flags);

            int flags = 0 | id << 16;

            // 0x3b marks the last header part, 0x2c means an extension follows
            if (sequenceNr != 0) {
                flags |= 0x2c00;
            } else {
                flags |= 0x3b00;
            }

            header.putInt(flags);
            header.putInt(numFrags);

            if (sequenceNr != 0) {
                header.putInt(0x3B000000);
                header.putInt(sequenceNr);
            }
            header.flip();

        } else {
            byte[] buf = new byte[10];
            header = ByteBuffer.wrap(buf);
            header.putInt(6 + payloadLength);
            header.putShort(id);
            header.putInt(numFrags);

            header.flip();
        }
        return header;
    }
}
