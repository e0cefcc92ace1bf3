/*
 * Encodes a parameter handle as a 4-aligned length prefix followed by the handle's own encoded
 * bytes.
 */
package se.zalvivex.prti1516e.handlecodecs;

import hla.rti1516.ParameterHandle;

import se.zalvivex.prti1516e.encoders.ByteWrapper;
import se.zalvivex.prti1516e.encoders.Encoder;

public class ParameterHandleEncoder extends Encoder {
	private final ParameterHandle handle;

	public ParameterHandleEncoder(ParameterHandle handle) {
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
		// Direct array write leaves the position unchanged, hence the explicit advance by the
		// handle's length.
		handle.encode(bytes.array(), bytes.getPos());
		bytes.advance(handle.encodedLength());
	}

	@Override
	public int encodedSize() {
		// The 4 is the int length prefix.
		return 4+handle.encodedLength();
	}
}
