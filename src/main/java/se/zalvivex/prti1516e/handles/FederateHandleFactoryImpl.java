package se.zalvivex.prti1516e.handles;

import hla.rti1516e.FederateHandleFactory;
import hla.rti1516e.exceptions.CouldNotDecode;

/**
 * Decodes FederateHandles from their 4-byte big-endian id.
 */
public class FederateHandleFactoryImpl implements FederateHandleFactory {
    private static final FederateHandleFactoryImpl instance = new FederateHandleFactoryImpl();

    public static FederateHandleFactoryImpl getInstance() {
        return instance;
    }

    @Override
    public hla.rti1516e.FederateHandle decode(byte[] buffer, int offset) throws CouldNotDecode {
        if (offset < 0 || offset + 4 > buffer.length) {
            throw new CouldNotDecode("Buffer too short for a handle at offset " + offset);
        }
        int id = ((buffer[offset] & 0xff) << 24)
                | ((buffer[offset + 1] & 0xff) << 16)
                | ((buffer[offset + 2] & 0xff) << 8)
                | (buffer[offset + 3] & 0xff);
        return FederateHandleImpl.intern(id);
    }
}
