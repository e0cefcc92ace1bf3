/*
 * Gives HLA data elements shared byte-array and buffer entry points, built on each subclass's
 * getEncodedLength, encode(ByteWrapper) and decode(ByteWrapper).
 */
package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DataElement;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;

abstract class AbstractDataElement implements DataElement {
    @Override
    public ByteWrapper encode() throws EncoderException {
        ByteWrapper byteWrapper;

        try {
            // The buffer is sized exactly to getEncodedLength, so a subclass that writes more
            // bytes overruns it, and that overrun surfaces as EncoderException.
            byteWrapper = new ByteWrapper(getEncodedLength());
            encode(byteWrapper);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EncoderException("Failed to encode DataElement");
        }

        return byteWrapper;
    }

    @Override
    public byte[] toByteArray() throws EncoderException {
        try {
            return encode().array();
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EncoderException("Failed to encode DataElement");
        }
    }

    @Override
    public DataElement decode(final byte[] bytes) throws DecoderException {
        // Returns this same element, now holding the decoded value, so calls can be chained.
        decode(new ByteWrapper(bytes));
        return this;
    }

}
