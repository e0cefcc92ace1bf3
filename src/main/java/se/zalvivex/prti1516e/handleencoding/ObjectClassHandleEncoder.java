package se.zalvivex.prti1516e.handleencoding;

import hla.rti1516e.ObjectClassHandle;

import se.zalvivex.prti1516e.encoders.ByteWrapper;
import se.zalvivex.prti1516e.encoders.Encoder;

/**
 * Encodes a ObjectClassHandle: padding to a 4-byte boundary, the handle's encoded length as a 4-byte int,
 * then the handle bytes.
 */
public class ObjectClassHandleEncoder extends Encoder {
    private final ObjectClassHandle handle;

    public ObjectClassHandleEncoder(ObjectClassHandle handle) {
        this.handle = handle;
    }

    @Override
    public int alignment() {
        return 4;
    }

    @Override
    public void encode(ByteWrapper bytes) {
        bytes.align(alignment());
        bytes.putInt(handle.encodedLength());
        handle.encode(bytes.array(), bytes.getPos());
        bytes.advance(handle.encodedLength());
    }

    @Override
    public int encodedSize() {
        return 4 + handle.encodedLength();
    }
}
