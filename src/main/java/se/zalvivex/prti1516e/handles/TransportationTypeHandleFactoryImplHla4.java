/*
 * Decodes transportation type handles for the newer API. It reads a four-byte int at the given
 * position and maps it to one of the two shared TransportationTypeHandleImpl constants. The
 * default reliable and best-effort getters return those same constants, so decoded handles and
 * default handles are the same objects.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516_202X.TransportationTypeHandle;
import hla.rti1516_202X.TransportationTypeHandleFactory;
import hla.rti1516_202X.exceptions.CouldNotDecode;

import se.zalvivex.prti1516e.encoders.ByteWrapper;

public class TransportationTypeHandleFactoryImplHla4 implements TransportationTypeHandleFactory {

    /**
     * Shared instance returned by getInstance; the factory keeps no state of its own.
     */
    static TransportationTypeHandleFactoryImplHla4 instance = new TransportationTypeHandleFactoryImplHla4();

    public static TransportationTypeHandleFactoryImplHla4 getInstance() {
        return instance;
    }

    @Override
    public TransportationTypeHandle decode(byte[] buffer, int pos)
            throws CouldNotDecode {
        ByteWrapper bw = new ByteWrapper(buffer, pos);
        // Four bytes are needed from pos: with a 6-byte buffer, pos 3 gives 7 > 6 and is refused.
        if (pos + 4 > buffer.length) {
            throw new CouldNotDecode("Buffer is too short");
        }
        int transportId = bw.getInt();
        try {
            return TransportationTypeHandleImpl.forTransportId(transportId);
        } catch (hla.rti1516e.exceptions.CouldNotDecode e) {
            throw new CouldNotDecode(e.getMessage());
        }
    }

    @Override
    public TransportationTypeHandle getHLAdefaultReliable() {
        return TransportationTypeHandleImpl.reliable;
    }

    @Override
    public TransportationTypeHandle getHLAdefaultBestEffort() {
        return TransportationTypeHandleImpl.bestEffort;
    }
}
