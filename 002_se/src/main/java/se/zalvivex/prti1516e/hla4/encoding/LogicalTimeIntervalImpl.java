package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.LogicalTime;
import hla.rti1516_202X.LogicalTimeInterval;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAlogicalTimeInterval;
import hla.rti1516_202X.exceptions.RTIexception;

/**
 * HLAlogicalTimeInterval: the value's own encoding (LogicalTimeInterval.encode) as HLAopaqueData, i.e. an
 * HLAinteger32BE count then the octets, aligned to a 4-octet boundary; no value encodes as a count
 * of 0. Decoding goes through the time factory of the federation the RTI ambassador is joined to.
 */
class LogicalTimeIntervalImpl<T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>> extends AbstractDataElement
		implements HLAlogicalTimeInterval<T, U> {
	private final RTIambassador rtiAmbassador;
	private U value;

	LogicalTimeIntervalImpl(RTIambassador rtiAmbassador) {
		this(rtiAmbassador, null);
	}

	LogicalTimeIntervalImpl(RTIambassador rtiAmbassador, U initialValue) {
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
				throw new EncoderException("Failed to encode HLAlogicalTimeInterval: " + e.getMessage(), e);
			}
		}
		try {
			wrapper.align(getOctetBoundary());
			wrapper.putInt(length);
			for (byte b : bytes) {
				wrapper.put(b);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new EncoderException("Failed to encode HLAlogicalTimeInterval");
		}
	}

	@Override
	public int getEncodedLength() {
		return 4 + (value == null ? 0 : value.encodedLength());
	}

	@Override
	@SuppressWarnings("unchecked")
	public HLAlogicalTimeInterval<T, U> decode(ByteWrapper wrapper) throws DecoderException {
		final byte[] bytes;
		try {
			wrapper.align(getOctetBoundary());
			final int length = wrapper.getInt();
			if (length < 0) {
				throw new DecoderException("Failed to decode HLAlogicalTimeInterval: negative length " + length);
			}
			bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				bytes[i] = (byte) wrapper.get();
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAlogicalTimeInterval", e);
		}
		if (bytes.length == 0) {
			value = null;
			return this;
		}
		try {
			value = (U) rtiAmbassador.getTimeFactory().decodeInterval(bytes, 0);
		} catch (RTIexception | ClassCastException e) {
			throw new DecoderException("Failed to decode HLAlogicalTimeInterval: " + e.getMessage(), e);
		}
		return this;
	}

	@Override
	public HLAlogicalTimeInterval<T, U> decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public U getValue() {
		return value;
	}

	@Override
	public HLAlogicalTimeInterval<T, U> setValue(U newValue) {
		value = newValue;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof LogicalTimeIntervalImpl))
			return false;
		LogicalTimeIntervalImpl<?, ?> other = (LogicalTimeIntervalImpl<?, ?>) obj;
		return value == null ? other.value == null : value.equals(other.value);
	}

	@Override
	public int hashCode() {
		return value == null ? 0 : value.hashCode();
	}

	@Override
	public String toString() {
		return "HLAlogicalTimeInterval<" + value + ">";
	}

}
