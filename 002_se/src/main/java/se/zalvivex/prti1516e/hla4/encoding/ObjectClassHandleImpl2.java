package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.ObjectClassHandle;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAobjectClassHandle;
import hla.rti1516_202X.exceptions.RTIexception;

/**
 * HLAobjectClassHandle: the handle's own octets as HLAopaqueData (an HLAinteger32BE count, then the octets),
 * aligned to a 4-octet boundary. No handle encodes as a count of 0. Decoding turns the octets back
 * into a handle through the RTI ambassador's ObjectClassHandleFactory.
 */
class ObjectClassHandleImpl2 extends AbstractDataElement implements HLAobjectClassHandle {
	private final RTIambassador rtiAmbassador;
	private ObjectClassHandle value;

	ObjectClassHandleImpl2(RTIambassador rtiAmbassador) {
		this(rtiAmbassador, null);
	}

	ObjectClassHandleImpl2(RTIambassador rtiAmbassador, ObjectClassHandle initialValue) {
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
			throw new EncoderException("Failed to encode HLAobjectClassHandle");
		}
	}

	@Override
	public int getEncodedLength() {
		return 4 + (value == null ? 0 : value.encodedLength());
	}

	@Override
	public HLAobjectClassHandle decode(ByteWrapper wrapper) throws DecoderException {
		final byte[] bytes;
		try {
			wrapper.align(getOctetBoundary());
			final int length = wrapper.getInt();
			if (length < 0) {
				throw new DecoderException("Failed to decode HLAobjectClassHandle: negative length " + length);
			}
			bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				bytes[i] = (byte) wrapper.get();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAobjectClassHandle", e);
		}
		if (bytes.length == 0) {
			value = null;
			return this;
		}
		try {
			value = rtiAmbassador.getObjectClassHandleFactory().decode(bytes, 0);
		} catch (RTIexception e) {
			throw new DecoderException("Failed to decode HLAobjectClassHandle: " + e.getMessage(), e);
		}
		return this;
	}

	@Override
	public HLAobjectClassHandle decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public ObjectClassHandle getValue() {
		return value;
	}

	@Override
	public HLAobjectClassHandle setValue(ObjectClassHandle newValue) {
		value = newValue;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof ObjectClassHandleImpl2))
			return false;
		ObjectClassHandleImpl2 other = (ObjectClassHandleImpl2) obj;
		return value == null ? other.value == null : value.equals(other.value);
	}

	@Override
	public int hashCode() {
		return value == null ? 0 : value.hashCode();
	}

	@Override
	public String toString() {
		return "HLAobjectClassHandle<" + value + ">";
	}

}
