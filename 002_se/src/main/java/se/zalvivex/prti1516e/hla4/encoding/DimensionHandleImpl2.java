package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.DimensionHandle;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAdimensionHandle;
import hla.rti1516_202X.exceptions.RTIexception;

/**
 * HLAdimensionHandle: the handle's own octets as HLAopaqueData (an HLAinteger32BE count, then the octets),
 * aligned to a 4-octet boundary. No handle encodes as a count of 0. Decoding turns the octets back
 * into a handle through the RTI ambassador's DimensionHandleFactory.
 */
class DimensionHandleImpl2 extends AbstractDataElement implements HLAdimensionHandle {
	private final RTIambassador rtiAmbassador;
	private DimensionHandle value;

	DimensionHandleImpl2(RTIambassador rtiAmbassador) {
		this(rtiAmbassador, null);
	}

	DimensionHandleImpl2(RTIambassador rtiAmbassador, DimensionHandle initialValue) {
		this.rtiAmbassador = rtiAmbassador;
		value = initialValue;
	}

	@Override
	public int getOctetBoundary() {
		return 4;
	}

	@Override
	public void encode(ByteWrapper wrapper) throws EncoderException {
		try {
			final int length = value == null ? 0 : value.encodedLength();
			final byte[] bytes = new byte[length];
			if (value != null) {
				value.encode(bytes, 0);
			}
			wrapper.align(getOctetBoundary());
			wrapper.putInt(length);
			for (byte b : bytes) {
				wrapper.put(b);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new EncoderException("Failed to encode HLAdimensionHandle");
		}
	}

	@Override
	public int getEncodedLength() {
		return 4 + (value == null ? 0 : value.encodedLength());
	}

	@Override
	public HLAdimensionHandle decode(ByteWrapper wrapper) throws DecoderException {
		final byte[] bytes;
		try {
			wrapper.align(getOctetBoundary());
			final int length = wrapper.getInt();
			if (length < 0) {
				throw new DecoderException("Failed to decode HLAdimensionHandle: negative length " + length);
			}
			bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				bytes[i] = (byte) wrapper.get();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAdimensionHandle", e);
		}
		if (bytes.length == 0) {
			value = null;
			return this;
		}
		try {
			value = rtiAmbassador.getDimensionHandleFactory().decode(bytes, 0);
		} catch (RTIexception e) {
			throw new DecoderException("Failed to decode HLAdimensionHandle: " + e.getMessage(), e);
		}
		return this;
	}

	@Override
	public HLAdimensionHandle decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public DimensionHandle getValue() {
		return value;
	}

	@Override
	public HLAdimensionHandle setValue(DimensionHandle newValue) {
		value = newValue;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof DimensionHandleImpl2))
			return false;
		DimensionHandleImpl2 other = (DimensionHandleImpl2) obj;
		return value == null ? other.value == null : value.equals(other.value);
	}

	@Override
	public int hashCode() {
		return value == null ? 0 : value.hashCode();
	}

	@Override
	public String toString() {
		return "HLAdimensionHandle<" + value + ">";
	}

}
