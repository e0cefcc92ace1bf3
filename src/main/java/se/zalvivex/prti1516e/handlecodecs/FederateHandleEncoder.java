/*
 * Encodes a federate handle as a 4-aligned length prefix followed by its encoded bytes.
 */
package se.zalvivex.prti1516e.handlecodecs;

import hla.rti1516.FederateHandle;

import se.zalvivex.prti1516e.encoders.ByteWrapper;
import se.zalvivex.prti1516e.encoders.Encoder;

public class FederateHandleEncoder extends Encoder {
	private final FederateHandle h;

	public FederateHandleEncoder(FederateHandle h) {
		this.h = h;
	}

	@Override
	public int alignment() {
		return 4;
	}

	@Override
	public void encode(ByteWrapper bytes) {
		bytes.align(alignment());
		bytes.putInt(h.encodedLength());
		// The handle fills the array directly at the current position, so the advance on the next
		// line keeps later writes from overwriting it.
		h.encode(bytes.array(), bytes.getPos());
		bytes.advance(h.encodedLength());
	}

	@Override
	public int encodedSize() {
		return 4+h.encodedLength();
	}
}
