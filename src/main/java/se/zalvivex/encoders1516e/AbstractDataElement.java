package se.zalvivex.encoders1516e;

import hla.rti1516e.encoding.ByteWrapper;
import hla.rti1516e.encoding.DataElement;
import hla.rti1516e.encoding.DecoderException;
import hla.rti1516e.encoding.EncoderException;

/**
 * Shared plumbing of the data elements: encoding into a fresh array and decoding from one.
 * Subclasses supply the octet boundary, the length and the ByteWrapper forms of encode and decode.
 */
abstract class AbstractDataElement implements DataElement {

    @Override
    public byte[] toByteArray() throws EncoderException {
        ByteWrapper byteWrapper = new ByteWrapper(getEncodedLength());
        encode(byteWrapper);
        return byteWrapper.array();
    }

    @Override
    public void decode(byte[] bytes) throws DecoderException {
        decode(new ByteWrapper(bytes));
    }

    /** Bytes of padding that move offset up to the next multiple of boundary. */
    static int padding(int offset, int boundary) {
        int misalignment = offset % boundary;
        return misalignment == 0 ? 0 : boundary - misalignment;
    }
}
