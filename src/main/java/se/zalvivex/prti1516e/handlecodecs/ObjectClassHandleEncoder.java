/*
 * Encodes an object class handle as a 4-aligned length prefix followed by the handle's own encoded
 * bytes.
 */
package se.zalvivex.prti1516e.handlecodecs;

import hla.rti1516.ObjectClassHandle;

import se.zalvivex.prti1516e.encoders.ByteWrapper;
import se.zalvivex.prti1516e.encoders.Encoder;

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
		// Written into the raw array at the current position, so the position is moved forward
		// explicitly on the next line.
		handle.encode(bytes.array(), bytes.getPos());
		bytes.advance(handle.encodedLength());
	}

	@Override
	public int encodedSize() {
		// Prefix and payload only.
		return 4+handle.encodedLength();
	}
}
