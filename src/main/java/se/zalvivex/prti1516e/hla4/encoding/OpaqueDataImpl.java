package se.zalvivex.prti1516e.hla4.encoding;

import java.util.Arrays;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAopaqueData;

/**
 * HLAopaqueData: a variable array of HLAbyte, i.e. an HLAinteger32BE count followed by the octets,
 * aligned to a 4-octet boundary.
 */
class OpaqueDataImpl extends AbstractDataElement implements HLAopaqueData {
	private byte[] value;

	OpaqueDataImpl() {
		value = new byte[0];
	}

	OpaqueDataImpl(byte[] initialValue) {
		value = initialValue == null ? new byte[0] : initialValue;
	}

	@Override
	public int getOctetBoundary() {
		return 4;
	}

	@Override
	public void encode(ByteWrapper wrapper) throws EncoderException {
		try {
			wrapper.align(getOctetBoundary());
			wrapper.putInt(value.length);
			for (byte b : value) {
				wrapper.put(b);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new EncoderException("Failed to encode HLAopaqueData");
		}
	}

	@Override
	public int getEncodedLength() {
		return 4 + value.length;
	}

	@Override
	public HLAopaqueData decode(ByteWrapper wrapper) throws DecoderException {
		try {
			wrapper.align(getOctetBoundary());
			final int length = wrapper.getInt();
			if (length < 0) {
				throw new DecoderException("Failed to decode HLAopaqueData: negative length " + length);
			}
			final byte[] bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				bytes[i] = (byte) wrapper.get();
			}
			value = bytes;
			return this;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new DecoderException("Failed to decode HLAopaqueData", e);
		}
	}

	@Override
	public HLAopaqueData decode(byte[] bytes) throws DecoderException {
		super.decode(bytes);
		return this;
	}

	@Override
	public byte[] getValue() {
		return value;
	}

	@Override
	public HLAopaqueData setValue(byte[] newValue) {
		value = newValue == null ? new byte[0] : newValue;
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof OpaqueDataImpl))
			return false;
		return Arrays.equals(value, ((OpaqueDataImpl) obj).value);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(value);
	}

	@Override
	public String toString() {
		return "HLAopaqueData<" + value.length + " bytes>";
	}

}
