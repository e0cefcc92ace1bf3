package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.ParameterHandle;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAparameterHandle;
import hla.rti1516_202X.exceptions.RTIexception;

/**
 * HLAparameterHandle: the handle's own octets as HLAopaqueData (an HLAinteger32BE count, then the octets),
 * aligned to a 4-octet boundary. No handle encodes as a count of 0. Decoding turns the octets back
 * into a handle through the RTI ambassador's ParameterHandleFactory.
 */
class ParameterHandleImpl2 extends AbstractDataElement implements HLAparameterHandle {
	private final RTIambassador rtiAmbassador;
	private ParameterHandle value;

	ParameterHandleImpl2(RTIambassador rtiAmbassador) {
		this(rtiAmbassador, null);
	}

	ParameterHandleImpl2(RTIambassador rtiAmbassador, ParameterHandle initialValue) {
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
			throw new EncoderException("Failed to encode HLAparameterHandle");
		}
	}

	@Override
	public int getEncodedLength() {
		return 4 + (value == null ? 0 : value.encodedLength());
	}

	@Override
	public HLAparameterHandle decode(ByteWrapper wrapper) throws DecoderException {
		final byte[] bytes;
		try {
			wrapper.align(getOctetBoundary());
			final int length = wrapper.getInt();
			if (length < 0) {
				throw new DecoderException("Failed to decode HLAparameterHandle: negative length " + length);
			}
			bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				bytes[i] = (byte) wrapper.get();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAparameterHandle", e);
		}
		if (bytes.length == 0) {
			value = null;
			return this;
		}
		try {
			value = rtiAmbassador.getParameterHandleFactory().decode(bytes, 0);
		} catch (RTIexception e) {
			throw new DecoderException("Failed to decode HLAparameterHandle: " + e.getMessage(), e);
		}
		return this;
	}

	@Override
	public HLAparameterHandle decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public ParameterHandle getValue() {
		return value;
	}

	@Override
	public HLAparameterHandle setValue(ParameterHandle newValue) {
		value = newValue;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof ParameterHandleImpl2))
			return false;
		ParameterHandleImpl2 other = (ParameterHandleImpl2) obj;
		return value == null ? other.value == null : value.equals(other.value);
	}

	@Override
	public int hashCode() {
		return value == null ? 0 : value.hashCode();
	}

	@Override
	public String toString() {
		return "HLAparameterHandle<" + value + ">";
	}

}
