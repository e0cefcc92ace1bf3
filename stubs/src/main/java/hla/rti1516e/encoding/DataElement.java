// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.encoding.DataElement (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e.encoding;

public interface DataElement {
    int getOctetBoundary();

    void encode(ByteWrapper byteWrapper) throws EncoderException;

    int getEncodedLength();

    byte[] toByteArray() throws EncoderException;

    void decode(ByteWrapper byteWrapper) throws DecoderException;

    void decode(byte[] bytes) throws DecoderException;
}
