/*
 * Writes an attribute handle as a 4-byte length prefix followed by the handle's own bytes, aligned
 * to 4.
 */
package se.zalvivex.prti1516e.handlecodecs;

import hla.rti1516.AttributeHandle;

import se.zalvivex.prti1516e.encoders.ByteWrapper;
import se.zalvivex.prti1516e.encoders.Encoder;

public class AttributeHandleEncoder extends Encoder {
	private final AttributeHandle handle;

	public AttributeHandleEncoder(AttributeHandle handle) {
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
		// The handle writes straight into the backing array at the current position, so the
		// position is then advanced past those bytes by hand.
		handle.encode(bytes.array(), bytes.getPos());
		bytes.advance(handle.encodedLength());
	}

	@Override
	public int encodedSize() {
		// Prefix plus payload, e.g. an 8-byte handle gives 12.
		return 4+handle.encodedLength();
	}
}
