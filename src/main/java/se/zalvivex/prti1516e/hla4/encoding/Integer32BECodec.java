/*
 * Holds one 32-bit signed integer and moves it to and from a ByteWrapper, first aligning the
 * wrapper's position to a four-byte boundary and then writing or reading four bytes. Decoding
 * overwrites the stored value in place and returns the same object, so setters and decoders can be
 * chained.
 */
package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAinteger32BE;

class Integer32BECodec extends AbstractDataElement implements HLAinteger32BE {
	private int value;

	Integer32BECodec() {
		value = 0;
	}

	Integer32BECodec(int initialValue) {
		value = initialValue;
	}

	@Override
	public int getOctetBoundary() {
		return 4;
	}

	@Override
	public void encode(ByteWrapper wrapper) throws EncoderException {
		try {
			// Aligning before the write places the value on the four-byte boundary that
			// getOctetBoundary reports.
			wrapper.align(getOctetBoundary());
			wrapper.putInt(value);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new EncoderException("Failed to encode HLAinteger32BE");
		}
	}

	@Override
	public int getEncodedLength() {
		return 4;
	}

	@Override
	public HLAinteger32BE decode(ByteWrapper wrapper) throws DecoderException {
		try {
			wrapper.align(getOctetBoundary());
			// If getInt throws, the assignment never happens, so a short buffer leaves the
			// previous value unchanged.
			value = wrapper.getInt();
			return this;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAinteger32BE", e);
		}
	}

	@Override
	public HLAinteger32BE decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public HLAinteger32BE setValue(int newValue) {
		value = newValue;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof Integer32BECodec))
			return false;
		Integer32BECodec other = (Integer32BECodec) obj;
		if (value != other.value)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// The int itself serves as the hash, so objects that are equal under equals share a hash.
		return value;
	}

	@Override
	public String toString() {
		return "HLAinteger32BE<" + value + ">";
	}

}
