package se.zalvivex.encoders1516e;

import hla.rti1516e.encoding.ByteWrapper;
import hla.rti1516e.encoding.DecoderException;
import hla.rti1516e.encoding.EncoderException;
import hla.rti1516e.encoding.HLAopaqueData;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * HLAopaqueData: a variable array of HLAbyte, so the byte count as an HLAinteger32BE followed by
 * the bytes, on a 4-octet boundary.
 */
class OpaqueDataCodec extends AbstractDataElement implements HLAopaqueData {
    private byte[] value;

    OpaqueDataCodec() {
        this(new byte[0]);
    }

    OpaqueDataCodec(byte[] initialValue) {
        value = initialValue;
    }

    @Override
    public int getOctetBoundary() {
        return 4;
    }

    @Override
    public int getEncodedLength() {
        return 4 + value.length;
    }

    @Override
    public void encode(ByteWrapper wrapper) throws EncoderException {
        try {
            wrapper.align(getOctetBoundary());
            wrapper.putInt(value.length);
            wrapper.put(value);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EncoderException("Failed to encode HLAopaqueData", e);
        }
    }

    @Override
    public void decode(ByteWrapper wrapper) throws DecoderException {
        try {
            wrapper.align(getOctetBoundary());
            int length = wrapper.getInt();
            if (length < 0 || length > wrapper.remaining()) {
                throw new DecoderException("Invalid HLAopaqueData length: " + length);
            }
            byte[] bytes = new byte[length];
            wrapper.get(bytes);
            value = bytes;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new DecoderException("Failed to decode HLAopaqueData", e);
        }
    }

    @Override
    public int size() {
        return value.length;
    }

    @Override
    public byte get(int index) {
        return value[index];
    }

    @Override
    public Iterator<Byte> iterator() {
        return new Iterator<Byte>() {
            private int next = 0;

            @Override
            public boolean hasNext() {
                return next < value.length;
            }

            @Override
            public Byte next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return value[next++];
            }
        };
    }

    @Override
    public byte[] getValue() {
        return value;
    }

    @Override
    public void setValue(byte[] newValue) {
        value = newValue;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof OpaqueDataCodec && Arrays.equals(((OpaqueDataCodec) obj).value, value);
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
