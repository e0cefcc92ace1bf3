/*
 * Checks the HLA encoding helpers against the OMT encoder library and against hand-built byte
 * arrays. It covers strings, string arrays, a buffer of pairs, ints and booleans, and a string
 * whose length prefix runs past the data.
 */
package se.zalvivex.prti1516e.encoders;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import se.zalvivex.encoders1516e.OmtEncoderFactory;

class HlaEncodingTest {

    @Test
    void stringsRoundTripAsHlaUnicodeString() {
        byte[] encoded = HlaEncoding.encodeString("sync");
        // The library's HLAunicodeString encoding is the reference, so both must give identical
        // bytes.
        assertArrayEquals(OmtEncoderFactory.getInstance().createHLAunicodeString("sync").toByteArray(), encoded);
        assertEquals("sync", HlaEncoding.decodeString(encoded));
    }

    @Test
    void stringArrayIsAVariableArrayOfUnicodeStrings() {
        byte[] encoded = HlaEncoding.encodeStringArray(new String[] {"a", "bc"});
        // count 2; "a": 4 + 2 bytes, padded to 4; "bc": 4 + 4 bytes
        assertArrayEquals(new byte[] {0, 0, 0, 2, 0, 0, 0, 1, 0, 'a', 0, 0, 0, 0, 0, 2, 0, 'b', 0, 'c'}, encoded);
    }

    @Test
    void bufferOfPairsAlignsEveryElement() {
        BufferEncoder buffer = new BufferEncoder();
        PairEncoder pair = new PairEncoder();
        pair.add(new LabelEncoder("a"));
        pair.add(new IntEncoder(3));
        buffer.add(pair);
        ByteWrapper raw = new ByteWrapper(buffer.body());
        buffer.encodeInto(raw);
        // Buffer count 1; then the pair: label length 1, 'a' in two bytes, two bytes of padding to
        // a four-byte boundary, then the int 3 in four bytes, 16 bytes in all.
        assertArrayEquals(new byte[] {0, 0, 0, 1, 0, 0, 0, 1, 0, 'a', 0, 0, 0, 0, 0, 3}, raw.array());
    }

    @Test
    void decodingALabelLongerThanTheBufferFails() {
        // The length prefix claims nine characters but only one follows, so reading runs past the
        // end of the array.
        assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> HlaEncoding.decodeString(new byte[] {0, 0, 0, 9, 0, 'a'}));
    }

    @Test
    void intsAndBooleansAreFourBytesBigEndian() {
        // 258 is 0x0102, so the big-endian bytes are 0, 0, 1, 2.
        assertArrayEquals(new byte[] {0, 0, 1, 2}, HlaEncoding.encodeInt(258));
        // Offset 1 skips the leading 9 and reads bytes 1 to 4.
        assertEquals(258, HlaEncoding.decodeInt(new byte[] {9, 0, 0, 1, 2}, 1));
        assertArrayEquals(new byte[] {0, 0, 0, 1}, HlaEncoding.encodeBoolean(true));
    }
}
