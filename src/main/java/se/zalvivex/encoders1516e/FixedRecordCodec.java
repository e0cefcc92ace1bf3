package se.zalvivex.encoders1516e;

import hla.rti1516e.encoding.ByteWrapper;
import hla.rti1516e.encoding.DataElement;
import hla.rti1516e.encoding.DecoderException;
import hla.rti1516e.encoding.EncoderException;
import hla.rti1516e.encoding.HLAfixedRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * HLAfixedRecord: the fields in order, each on its own octet boundary; the record's boundary is
 * the largest of its fields' boundaries.
 */
class FixedRecordCodec extends AbstractDataElement implements HLAfixedRecord {
    private final List<DataElement> fields = new ArrayList<>();

    @Override
    public int getOctetBoundary() {
        int boundary = 1;
        for (DataElement field : fields) {
            boundary = Math.max(boundary, field.getOctetBoundary());
        }
        return boundary;
    }

    @Override
    public int getEncodedLength() {
        int length = 0;
        for (DataElement field : fields) {
            length += padding(length, field.getOctetBoundary()) + field.getEncodedLength();
        }
        return length;
    }

    @Override
    public void encode(ByteWrapper wrapper) throws EncoderException {
        try {
            wrapper.align(getOctetBoundary());
            for (DataElement field : fields) {
                field.encode(wrapper);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EncoderException("Failed to encode HLAfixedRecord", e);
        }
    }

    @Override
    public void decode(ByteWrapper wrapper) throws DecoderException {
        try {
            wrapper.align(getOctetBoundary());
            for (DataElement field : fields) {
                field.decode(wrapper);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new DecoderException("Failed to decode HLAfixedRecord", e);
        }
    }

    @Override
    public void add(DataElement dataElement) {
        fields.add(dataElement);
    }

    @Override
    public int size() {
        return fields.size();
    }

    @Override
    public DataElement get(int index) {
        return fields.get(index);
    }

    @Override
    public Iterator<DataElement> iterator() {
        return Collections.unmodifiableList(fields).iterator();
    }

    @Override
    public String toString() {
        return "HLAfixedRecord" + fields;
    }
}
