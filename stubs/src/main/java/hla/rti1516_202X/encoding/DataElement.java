// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.DataElement; written from this code's callers.
package hla.rti1516_202X.encoding;

/** A value that can be encoded to and decoded from the HLA data representation. */
public interface DataElement {

    /** The alignment, in octets, of this element's encoding. */
    int getOctetBoundary();

    void encode(ByteWrapper byteWrapper) throws EncoderException;

    ByteWrapper encode() throws EncoderException;

    int getEncodedLength();

    byte[] toByteArray() throws EncoderException;

    DataElement decode(ByteWrapper byteWrapper) throws DecoderException;

    DataElement decode(byte[] bytes) throws DecoderException;
}
