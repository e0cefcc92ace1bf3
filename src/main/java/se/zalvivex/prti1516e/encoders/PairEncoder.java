package se.zalvivex.prti1516e.encoders;

import java.util.ArrayList;
import java.util.List;

/**
 * Encodes its elements one after the other, each on its own alignment, like an HLAfixedRecord.
 */
public class PairEncoder extends Encoder {
    private final List<Encoder> _elements = new ArrayList<>(2);

    public void add(Encoder element) {
        _elements.add(element);
    }

    @Override
    public int alignment() {
        int alignment = 1;
        for (Encoder element : _elements) {
            alignment = Math.max(alignment, element.alignment());
        }
        return alignment;
    }

    @Override
    public void encode(ByteWrapper bytes) {
        bytes.align(alignment());
        for (Encoder element : _elements) {
            element.encode(bytes);
        }
    }

    @Override
    public int encodedSize() {
        int size = 0;
        for (Encoder element : _elements) {
            size += padding(size, element.alignment()) + element.encodedSize();
        }
        return size;
    }
}
