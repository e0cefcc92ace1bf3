package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.LogicalTime;
import hla.rti1516_202X.LogicalTimeInterval;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAlogicalTime;
import hla.rti1516_202X.exceptions.RTIexception;

/**
 * HLAlogicalTime: the value's own encoding (LogicalTime.encode) as HLAopaqueData, i.e. an
 * HLAinteger32BE count then the octets, aligned to a 4-octet boundary; no value encodes as a count
 * of 0. Decoding goes through the time factory of the federation the RTI ambassador is joined to.
 */
class LogicalTimeImpl<T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>> extends AbstractDataElement
		implements HLAlogicalTime<T, U> {
	private final RTIambassador rtiAmbassador;
	private T value;

	LogicalTimeImpl(RTIambassador rtiAmbassador) {
		this(rtiAmbassador, null);
	}

	LogicalTimeImpl(RTIambassador rtiAmbassador, T initialValue) {
		this.rtiAmbassador = rtiAmbassador;
		value = initialValue;
	}

	@Override
	public int getOctetBoundary() {
		return 4;
	}

	@Override
	public void encode(ByteWrapper wrapper) throws EncoderException {
		final int length = value == null ? 0 : value.encodedLength();
		final byte[] bytes = new byte[length];
		if (value != null) {
			try {
				value.encode(bytes, 0);
			} catch (RTIexception e) {
				throw new EncoderException("Failed to encode HLAlogicalTime: " + e.getMessage(), e);
			}
		}
		try {
			wrapper.align(getOctetBoundary());
			wrapper.putInt(length);
			for (byte b : bytes) {
				wrapper.put(b);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new EncoderException("Failed to encode HLAlogicalTime");
		}
	}

	@Override
	public int getEncodedLength() {
		return 4 + (value == null ? 0 : value.encodedLength());
	}

	@Override
	@SuppressWarnings("unchecked")
	public HLAlogicalTime<T, U> decode(ByteWrapper wrapper) throws DecoderException {
		final byte[] bytes;
		try {
			wrapper.align(getOctetBoundary());
			final int length = wrapper.getInt();
			if (length < 0) {
				throw new DecoderException("Failed to decode HLAlogicalTime: negative length " + length);
			}
			bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				bytes[i] = (byte) wrapper.get();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAlogicalTime", e);
		}
		if (bytes.length == 0) {
			value = null;
			return this;
		}
		try {
			value = (T) rtiAmbassador.getTimeFactory().decodeTime(bytes, 0);
		} catch (RTIexception | ClassCastException e) {
			throw new DecoderException("Failed to decode HLAlogicalTime: " + e.getMessage(), e);
		}
		return this;
	}

	@Override
	public HLAlogicalTime<T, U> decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public T getValue() {
		return value;
	}

	@Override
	public HLAlogicalTime<T, U> setValue(T newValue) {
		value = newValue;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof LogicalTimeImpl))
			return false;
		LogicalTimeImpl<?, ?> other = (LogicalTimeImpl<?, ?>) obj;
		return value == null ? other.value == null : value.equals(other.value);
	}

	@Override
	public int hashCode() {
		return value == null ? 0 : value.hashCode();
	}

	@Override
	public String toString() {
		return "HLAlogicalTime<" + value + ">";
	}

}
