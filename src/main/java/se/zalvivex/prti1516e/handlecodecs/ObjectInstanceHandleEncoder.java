/*
 * Encodes an object instance handle as a 4-aligned int length followed by the handle's encoded
 * bytes.
 */
package se.zalvivex.prti1516e.handlecodecs;

import hla.rti1516.ObjectInstanceHandle;

import se.zalvivex.prti1516e.encoders.ByteWrapper;
import se.zalvivex.prti1516e.encoders.Encoder;

public class ObjectInstanceHandleEncoder extends Encoder {
	private final ObjectInstanceHandle handle;

	public ObjectInstanceHandleEncoder(ObjectInstanceHandle handle) {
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
		// The handle writes into the backing array without moving the position, so the advance
		// below skips over what it wrote.
		handle.encode(bytes.array(), bytes.getPos());
		bytes.advance(handle.encodedLength());
	}

	@Override
	public int encodedSize() {
		// Example: a 6-byte handle reports 10.
		return 4+handle.encodedLength();
	}
}
