/*
 * Encodes a dimension handle as a 4-aligned int length followed by the handle's own encoded bytes.
 */
package se.zalvivex.prti1516e.handlecodecs;

import hla.rti1516.DimensionHandle;

import se.zalvivex.prti1516e.encoders.ByteWrapper;
import se.zalvivex.prti1516e.encoders.Encoder;

public class DimensionHandleEncoder extends Encoder {
	private final DimensionHandle handle;

	public DimensionHandleEncoder(DimensionHandle handle) {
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
		// Writing through the raw array does not move the wrapper, hence the explicit advance by
		// the same length.
		handle.encode(bytes.array(), bytes.getPos());
		bytes.advance(handle.encodedLength());
	}

	@Override
	public int encodedSize() {
		// Counts the 4-byte prefix and the payload only.
		return 4+handle.encodedLength();
	}
}
