package se.zalvivex.prti1516e.handles;

/**
 * Decodes ObjectClassHandles of the hla.rti1516 API from their 4-byte big-endian id.
 */
public class ObjectClassHandleFactoryImplClassic {
    private static final ObjectClassHandleFactoryImplClassic instance = new ObjectClassHandleFactoryImplClassic();

    public static ObjectClassHandleFactoryImplClassic getInstance() {
        return instance;
    }

    public hla.rti1516.ObjectClassHandle decode(byte[] buffer, int offset) {
        if (offset < 0 || offset + 4 > buffer.length) {
            throw new ArrayIndexOutOfBoundsException("Buffer too short for a handle at offset " + offset);
        }
        int id = ((buffer[offset] & 0xff) << 24)
                | ((buffer[offset + 1] & 0xff) << 16)
                | ((buffer[offset + 2] & 0xff) << 8)
                | (buffer[offset + 3] & 0xff);
        return new ObjectClassHandleImpl(id);
    }
}
