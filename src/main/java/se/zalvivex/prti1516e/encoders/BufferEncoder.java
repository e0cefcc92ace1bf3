package se.zalvivex.prti1516e.encoders;

import java.util.ArrayList;
import java.util.List;

/**
 * Encodes a sequence of elements like an HLAvariableArray: the element count as a 4-byte int,
 * then each element on its own alignment.
 */
public class BufferEncoder extends Encoder {
    private final List<Encoder> _elements = new ArrayList<>();

    public void add(Encoder element) {
        _elements.add(element);
    }

    @Override
    public int alignment() {
        int alignment = 4;
        for (Encoder element : _elements) {
            alignment = Math.max(alignment, element.alignment());
        }
        return alignment;
    }

    @Override
    public void encode(ByteWrapper bytes) {
        bytes.align(alignment());
        bytes.putInt(_elements.size());
        for (Encoder element : _elements) {
            element.encode(bytes);
        }
    }

    @Override
    public int encodedSize() {
        int size = 4;
        for (Encoder element : _elements) {
            size += padding(size, element.alignment()) + element.encodedSize();
        }
        return size;
    }

    /** Number of bytes the encoded sequence takes; a wrapper of this size holds {@link #encodeInto}. */
    public int body() {
        return encodedSize();
    }

    public void encodeInto(ByteWrapper bytes) {
        encode(bytes);
    }
}
