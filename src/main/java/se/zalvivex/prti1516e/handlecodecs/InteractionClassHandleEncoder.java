/*
 * Encodes an interaction class handle as a 4-aligned int length prefix followed by the handle's
 * encoded bytes.
 */
package se.zalvivex.prti1516e.handlecodecs;

import hla.rti1516.InteractionClassHandle;

import se.zalvivex.prti1516e.encoders.ByteWrapper;
import se.zalvivex.prti1516e.encoders.Encoder;

public class InteractionClassHandleEncoder extends Encoder {
	private final InteractionClassHandle handle;

	public InteractionClassHandleEncoder(InteractionClassHandle handle) {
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
		// The handle bytes bypass the wrapper's position, which is why the position is advanced by
		// encodedLength afterwards.
		handle.encode(bytes.array(), bytes.getPos());
		bytes.advance(handle.encodedLength());
	}

	@Override
	public int encodedSize() {
		// For example, a 4-byte handle reports 8.
		return 4+handle.encodedLength();
	}
}
