package se.zalvivex.prti1516e.handles;

import hla.rti1516e.exceptions.CouldNotDecode;

/**
 * Decodes FederateHandles of the hla.rti1516 API from their 4-byte big-endian id.
 */
public class FederateHandleFactoryImplClassic {
    private static final FederateHandleFactoryImplClassic instance = new FederateHandleFactoryImplClassic();

    public static FederateHandleFactoryImplClassic getInstance() {
        return instance;
    }

    public hla.rti1516.FederateHandle decode(byte[] buffer, int offset) throws CouldNotDecode {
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
