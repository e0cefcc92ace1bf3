/*
 * Holds one 16-bit value and encodes it as two bytes, least significant first, on a 2-byte
 * boundary. Decoding reads that layout back into the stored value, and equality and hashing follow
 * the value alone.
 */
package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAoctetPairLE;

class ShortOctetPairLE extends AbstractDataElement implements HLAoctetPairLE {

    private short value;

    ShortOctetPairLE( final short value ) {
        this.value = value;
    }

    ShortOctetPairLE() {
        this.value = (byte)0;
    }

    @Override
    public int getOctetBoundary() {
        return 2;
    }

    @Override
    public void encode( final ByteWrapper byteWrapper ) throws EncoderException {
        try {
            byteWrapper.align( getOctetBoundary() );
            // Low byte first: for 0x1234 this writes 0x34 then 0x12. The mask keeps eight bits
            // after the short is widened to int.
            byteWrapper.put( value >>> (8 * 0) & 0xFF );
            byteWrapper.put( value >>> (8 * 1) & 0xFF );
        } catch ( ArrayIndexOutOfBoundsException e ) {
            throw new EncoderException( "Failed to encode HLAoctetPairLE" );
        }
    }

    @Override
    public int getEncodedLength() {
        return 2;
    }

    @Override
    public final ShortOctetPairLE decode( final ByteWrapper byteWrapper ) throws DecoderException {
        try {
            byteWrapper.align( getOctetBoundary() );
            // Reset before summing so an earlier value does not leak in. Bytes 0x34 then 0x12 give
            // 0x34 + 0x1200 = 0x1234, narrowed to short by the compound assignment.
            value = 0;
            value += (short)byteWrapper.get() << (8 * 0);
            value += (short)byteWrapper.get() << (8 * 1);
        } catch ( ArrayIndexOutOfBoundsException e ) {
            throw new DecoderException( "Failed to decode HLAoctetPairLE", e );
        }

        return this;
    }

    @Override
    public HLAoctetPairLE decode( final byte[] bytes ) throws DecoderException {
        // Goes through the superclass byte-array path, which calls decode(ByteWrapper) above;
        // overridden only to return HLAoctetPairLE.
        super.decode( bytes );
        return this;
    }

    @Override
    public short getValue() {
        return value;
    }

    @Override
    public HLAoctetPairLE setValue( final short value ) {
        this.value = value;
        return this;
    }

     @Override
    public boolean equals( Object o ) {
         if ( this == o ) return true;
         if ( !(o instanceof ShortOctetPairLE) ) return false;
         final ShortOctetPairLE that = (ShortOctetPairLE)o;
         if ( value != that.value ) return false;
         return true;
     }

    @Override
    public int hashCode() {
         // Equal objects share a value, so the widened value gives a hash consistent with equals.
         return (int)value;
     }

    @Override
    public String toString() {
         return "HLAoctetPairLE<" + value + ">";
     }

}
