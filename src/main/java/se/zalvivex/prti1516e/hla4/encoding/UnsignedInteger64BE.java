/*
 * Holds one 64-bit integer and moves it to and from a ByteWrapper as eight bytes, most significant
 * first, after aligning to an 8-byte boundary. Encode and decode both align through
 * getOctetBoundary, so the padding rule lives in one place. Decode overwrites the held value and
 * returns this same object so calls can be chained. equals, hashCode and toString all work from
 * the single long field.
 */
package se.zalvivex.prti1516e.hla4.encoding;

import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderException;
import hla.rti1516_202X.encoding.HLAunsignedInteger64BE;

class UnsignedInteger64BE extends AbstractDataElement implements
        HLAunsignedInteger64BE {

    /**
     * Only state of the element; the 64 bits are kept in a signed Java long, so a value with the
     * top bit set reads back as negative from getValue.
     */
    private long value;

    UnsignedInteger64BE() {
        this.value = 0;
    }

    UnsignedInteger64BE(long value) {
        this.value = value;
    }

    @Override
    public int getOctetBoundary() {
        // Drives the align call in both encode and decode, so changing it moves where the first
        // byte lands on both sides.
        return 8;
    }

    @Override
    public void encode(ByteWrapper wrapper) throws EncoderException {
        try {
            wrapper.align(getOctetBoundary());
            // Each shift brings the next byte down to the low end, starting with the highest; for
            // 0x0102030405060708 the writes are 01, 02, … 08 in that order.
            wrapper.put((int) (value >>> 56) & 0xFF);
            wrapper.put((int) (value >>> 48) & 0xFF);
            wrapper.put((int) (value >>> 40) & 0xFF);
            wrapper.put((int) (value >>> 32) & 0xFF);
            wrapper.put((int) (value >>> 24) & 0xFF);
            wrapper.put((int) (value >>> 16) & 0xFF);
            wrapper.put((int) (value >>>  8) & 0xFF);
            wrapper.put((int) (value >>>  0) & 0xFF);
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            // A buffer too short for the aligned eight bytes surfaces as this checked exception
            // instead of the index exception.
            throw new EncoderException("Failed to encode HLAinteger64BE");
        }
    }

    @Override
    public int getEncodedLength() {
        return 8;
    }

    @Override
    public HLAunsignedInteger64BE decode(ByteWrapper wrapper)
            throws DecoderException {
        try {
            // Must mirror encode exactly: same alignment first, then the same eight bytes in the
            // same high-to-low order.
            wrapper.align(getOctetBoundary());
            // Assigned in one step so the value stays unchanged if decoding fails
            value = 0L
                    + (((long) wrapper.get()) << 56)
                    + (((long) wrapper.get()) << 48)
                    + (((long) wrapper.get()) << 40)
                    + (((long) wrapper.get()) << 32)
                    + (((long) wrapper.get()) << 24)
                    + (((long) wrapper.get()) << 16)
                    + (((long) wrapper.get()) <<  8)
                    + (((long) wrapper.get()) <<  0);
            return this;
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            throw new DecoderException("Failed to decode HLAinteger64BE", aioobe);
        }
    }

    @Override
    public HLAunsignedInteger64BE decode(byte[] buffer) throws DecoderException {
        // Reuses the inherited byte-array path and then narrows the return type back to this
        // class.
        super.decode(buffer);
        return this;
    }

    // ================================================================ //
    //                                                                  //
    // Specific to HLAunsignedInteger64BE
    //                                                                  //
    // ================================================================ //

    @Override
    public long getValue() {
        return value;
    }

    @Override
    public HLAunsignedInteger64BE setValue(long value){
        this.value = value;
        return this;
    }

    // ================================================================ //
    //                                                                  //
    // Object utilities
    //                                                                  //
    // ================================================================ //

    @Override
    public boolean equals(Object object) {

        // Check for reference equality
        if (this == object) {
            return true;
        }

        // Check for type equality
        if (!(object instanceof UnsignedInteger64BE)) {
            return false;
        }

        // Check for value equality
        UnsignedInteger64BE other = (UnsignedInteger64BE) object;
        // Only the numeric value counts, so two instances holding the same bits are equal wherever
        // they came from.
        if (this.value != other.value) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Long's hash folds the high and low halves together, so values that are equal under
        // equals always hash alike.
        return Long.valueOf(value).hashCode();
    }

    @Override
    public String toString()
    {
        return "HLAinteger64BE<" + value + ">";
    }

}
