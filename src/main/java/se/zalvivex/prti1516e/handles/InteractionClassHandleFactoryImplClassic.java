package se.zalvivex.prti1516e.handles;

/**
 * Decodes InteractionClassHandles of the hla.rti1516 API from their 4-byte big-endian id.
 */
public class InteractionClassHandleFactoryImplClassic {
    private static final InteractionClassHandleFactoryImplClassic instance = new InteractionClassHandleFactoryImplClassic();

    public static InteractionClassHandleFactoryImplClassic getInstance() {
        return instance;
    }

    public hla.rti1516.InteractionClassHandle decode(byte[] buffer, int offset) {
        if (offset < 0 || offset + 4 > buffer.length) {
            throw new ArrayIndexOutOfBoundsException("Buffer too short for a handle at offset " + offset);
        }
        int id = ((buffer[offset] & 0xff) << 24)
                | ((buffer[offset + 1] & 0xff) << 16)
                | ((buffer[offset + 2] & 0xff) << 8)
                | (buffer[offset + 3] & 0xff);
        return new InteractionClassHandleImpl(id);
    }
}
