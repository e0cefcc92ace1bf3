package se.zalvivex.encoders1516e;

import hla.rti1516e.encoding.ByteWrapper;
import hla.rti1516e.encoding.DataElement;
import hla.rti1516e.encoding.DecoderException;
import hla.rti1516e.encoding.EncoderException;
import hla.rti1516e.encoding.HLAvariantRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * HLAvariantRecord: the discriminant, then the alternative the discriminant selects on its own
 * octet boundary. The record's boundary is the largest of the discriminant's and all
 * alternatives' boundaries. Discriminants are told apart by their encoded octets; a discriminant
 * without an alternative is encoded alone.
 */
class VariantRecordCodec<T extends DataElement> extends AbstractDataElement implements HLAvariantRecord<T> {
    private final List<T> discriminants = new ArrayList<>();
    private final List<DataElement> alternatives = new ArrayList<>();
    private T discriminant;

    VariantRecordCodec(T discriminant) {
        this.discriminant = discriminant;
    }

    private int indexOf(T value) {
        byte[] encoded = value.toByteArray();
        for (int i = 0; i < discriminants.size(); i++) {
            if (Arrays.equals(discriminants.get(i).toByteArray(), encoded)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setVariant(T discriminant, DataElement dataElement) {
        int index = indexOf(discriminant);
        if (index < 0) {
            discriminants.add(discriminant);
            alternatives.add(dataElement);
        } else {
            alternatives.set(index, dataElement);
        }
    }

    @Override
    public void setDiscriminant(T discriminant) {
        this.discriminant = discriminant;
    }

    @Override
    public T getDiscriminant() {
        return discriminant;
    }

    /** The alternative the current discriminant selects, or null when it selects none. */
    @Override
    public DataElement getValue() {
        int index = indexOf(discriminant);
        return index < 0 ? null : alternatives.get(index);
    }

    @Override
    public int getOctetBoundary() {
        int boundary = discriminant.getOctetBoundary();
        for (DataElement alternative : alternatives) {
            boundary = Math.max(boundary, alternative.getOctetBoundary());
        }
        return boundary;
    }

    @Override
    public int getEncodedLength() {
        int length = discriminant.getEncodedLength();
        DataElement value = getValue();
        if (value != null) {
            length += padding(length, value.getOctetBoundary()) + value.getEncodedLength();
        }
        return length;
    }

    @Override
    public void encode(ByteWrapper wrapper) throws EncoderException {
        try {
            wrapper.align(getOctetBoundary());
            discriminant.encode(wrapper);
            DataElement value = getValue();
            if (value != null) {
                value.encode(wrapper);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EncoderException("Failed to encode HLAvariantRecord", e);
        }
    }

    @Override
    public void decode(ByteWrapper wrapper) throws DecoderException {
        try {
            wrapper.align(getOctetBoundary());
            discriminant.decode(wrapper);
            DataElement value = getValue();
            if (value != null) {
                value.decode(wrapper);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new DecoderException("Failed to decode HLAvariantRecord", e);
        }
    }

    @Override
    public String toString() {
        return "HLAvariantRecord<" + discriminant + ", " + getValue() + ">";
    }
}
