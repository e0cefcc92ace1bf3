package se.zalvivex.prti1516e.handles;

import hla.rti1516e.ObjectInstanceHandleFactory;
import hla.rti1516e.exceptions.CouldNotDecode;

/**
 * Decodes ObjectInstanceHandles from their 4-byte big-endian id.
 */
public class ObjectInstanceHandleFactoryImpl implements ObjectInstanceHandleFactory {
    private static final ObjectInstanceHandleFactoryImpl instance = new ObjectInstanceHandleFactoryImpl();

    public static ObjectInstanceHandleFactoryImpl getInstance() {
        return instance;
    }

    @Override
    public hla.rti1516e.ObjectInstanceHandle decode(byte[] buffer, int offset) throws CouldNotDecode {
        if (offset < 0 || offset + 4 > buffer.length) {
            throw new CouldNotDecode("Buffer too short for a handle at offset " + offset);
        }
        int id = ((buffer[offset] & 0xff) << 24)
                | ((buffer[offset + 1] & 0xff) << 16)
                | ((buffer[offset + 2] & 0xff) << 8)
                | (buffer[offset + 3] & 0xff);
        return new ObjectInstanceHandleImpl(id);
    }
}
