package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DataElement;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.exceptions.RTIexception;

/**
 * A handle or logical time encoded as HLAopaqueData of its own octets: an HLAinteger32BE count,
 * then the octets, aligned to a 4-octet boundary. No value encodes as a count of 0. Decoding turns
 * the octets back into a value through the RTI ambassador's factories (the subclass names which).
 *
 * @param <V> the value type
 * @param <E> the data element interface the subclass implements (what decode and setValue return)
 */
abstract class OpaqueValueImpl<V, E extends DataElement> extends AbstractDataElement {
	final RTIambassador rtiAmbassador;
	private final String typeName;
	private V value;

	OpaqueValueImpl(String typeName, RTIambassador rtiAmbassador, V initialValue) {
		this.typeName = typeName;
		this.rtiAmbassador = rtiAmbassador;
		value = initialValue;
	}

	abstract int encodedLength(V value);

	abstract void encode(V value, byte[] bytes) throws RTIexception;

	/** The value of these octets, through the RTI ambassador's factory. */
	abstract V decodeValue(byte[] bytes) throws RTIexception;

	@SuppressWarnings("unchecked")
	private E self() {
		return (E) this;
	}

	@Override
	public int getOctetBoundary() {
		return 4;
	}

	@Override
	public void encode(ByteWrapper wrapper) throws EncoderException {
		final int length = value == null ? 0 : encodedLength(value);
		final byte[] bytes = new byte[length];
		try {
			if (value != null) {
				encode(value, bytes);
			}
			wrapper.align(getOctetBoundary());
			wrapper.putInt(length);
			for (byte b : bytes) {
				wrapper.put(b);
			}
		} catch (RTIexception e) {
			throw new EncoderException("Failed to encode " + typeName + ": " + e.getMessage(), e);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new EncoderException("Failed to encode " + typeName);
		}
	}

	@Override
	public int getEncodedLength() {
		return 4 + (value == null ? 0 : encodedLength(value));
	}

	@Override
	public E decode(ByteWrapper wrapper) throws DecoderException {
		final byte[] bytes;
		try {
			wrapper.align(getOctetBoundary());
			final int length = wrapper.getInt();
			if (length < 0) {
				throw new DecoderException("Failed to decode " + typeName + ": negative length " + length);
			}
			bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				bytes[i] = (byte) wrapper.get();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode " + typeName, e);
		}
		if (bytes.length == 0) {
			value = null;
			return self();
		}
		try {
			value = decodeValue(bytes);
		} catch (RTIexception | ClassCastException e) {
			throw new DecoderException("Failed to decode " + typeName + ": " + e.getMessage(), e);
		}
		return self();
	}

	@Override
	public E decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return self();
	}

	public V getValue() {
		return value;
	}

	public E setValue(V newValue) {
		value = newValue;
		return self();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || obj.getClass() != getClass())
			return false;
		OpaqueValueImpl<?, ?> other = (OpaqueValueImpl<?, ?>) obj;
		return value == null ? other.value == null : value.equals(other.value);
	}

	@Override
	public int hashCode() {
		return value == null ? 0 : value.hashCode();
	}

	@Override
	public String toString() {
		return typeName + "<" + value + ">";
	}
}
