/*
 * Checks the layout rules of PitchEncoderFactory's HLA 4 elements: padding in fixed records, and
 * count-prefixed variable arrays that grow and shrink on decode. It covers variant records that
 * decode only the alternative the discriminant picks, and extendable variant records that keep an
 * unknown alternative's bytes. It also covers DecoderException on short input and the
 * little-endian and Unicode byte layouts. Each case builds a sent element, encodes it, and decodes
 * the bytes into a second element set up with empty fields.
 */
package se.zalvivex.prti1516e.hla4.encoding;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hla.rti1516_202X.encoding.DecoderException;
import hla.rti1516_202X.encoding.EncoderFactory;
import hla.rti1516_202X.encoding.HLAASCIIstring;
import hla.rti1516_202X.encoding.HLAboolean;
import hla.rti1516_202X.encoding.HLAextendableVariantRecord;
import hla.rti1516_202X.encoding.HLAfixedRecord;
import hla.rti1516_202X.encoding.HLAfloat32LE;
import hla.rti1516_202X.encoding.HLAfloat64BE;
import hla.rti1516_202X.encoding.HLAinteger16LE;
import hla.rti1516_202X.encoding.HLAinteger32BE;
import hla.rti1516_202X.encoding.HLAunicodeString;
import hla.rti1516_202X.encoding.HLAvariableArray;
import hla.rti1516_202X.encoding.HLAvariantRecord;

import org.junit.jupiter.api.Test;

class PitchEncoderFactoryTest {

    private final EncoderFactory factory = PitchEncoderFactory.getInstance();

    @Test
    void fixedRecordPadsEachFieldToItsBoundaryAndDecodesBack() throws Exception {
        HLAfixedRecord record = factory.createHLAfixedRecord();
        record.add(factory.createHLAinteger16LE((short) 0x0102));
        record.add(factory.createHLAfloat64BE(1.0));
        record.add(factory.createHLAASCIIstring("Hi"));

        byte[] bytes = record.toByteArray();

        // int16 LE (2), 6 padding octets to the 8-octet double, double BE (8), count (4), 2 chars
        assertArrayEquals(new byte[] {
            0x02, 0x01, 0, 0, 0, 0, 0, 0,
            0x3F, (byte) 0xF0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 2, 'H', 'i' }, bytes);
        // The record's boundary is the largest of its fields' boundaries, here the double's 8.
        assertEquals(8, record.getOctetBoundary());
        assertEquals(bytes.length, record.getEncodedLength());

        // The copy's fields are added in the same order and with the same types; decode fills them
        // in place.
        HLAfixedRecord copy = factory.createHLAfixedRecord();
        copy.add(factory.createHLAinteger16LE());
        copy.add(factory.createHLAfloat64BE());
        copy.add(factory.createHLAASCIIstring());
        copy.decode(bytes);
        assertEquals((short) 0x0102, ((HLAinteger16LE) copy.get(0)).getValue());
        assertEquals(1.0, ((HLAfloat64BE) copy.get(1)).getValue());
        assertEquals("Hi", ((HLAASCIIstring) copy.get(2)).getValue());
    }

    @Test
    void variableArrayGrowsThroughItsFactoryAndDropsSurplusElements() throws Exception {
        // The lambda makes new elements when decoding needs more than the array holds.
        HLAvariableArray<HLAinteger32BE> three = factory.createHLAvariableArray(
            i -> factory.createHLAinteger32BE(), factory.createHLAinteger32BE(7),
            factory.createHLAinteger32BE(8), factory.createHLAinteger32BE(9));
        HLAvariableArray<HLAinteger32BE> one = factory.createHLAvariableArray(
            i -> factory.createHLAinteger32BE(), factory.createHLAinteger32BE(1));
        byte[] encodedThree = three.toByteArray();
        byte[] encodedOne = one.toByteArray();
        // A 4-byte count plus three 4-byte ints.
        assertEquals(16, encodedThree.length);

        HLAvariableArray<HLAinteger32BE> target = factory.createHLAvariableArray(i -> factory.createHLAinteger32BE());
        target.decode(encodedThree);
        assertEquals(3, target.size());
        assertEquals(9, target.get(2).getValue());
        // Decoding a shorter array into the same target drops elements 1 and 2 and leaves size 1.
        target.decode(encodedOne);
        assertEquals(1, target.size());
        assertEquals(1, target.get(0).getValue());
    }

    @Test
    void variantRecordDecodesTheAlternativeOfTheDecodedDiscriminant() throws Exception {
        HLAvariantRecord<HLAinteger32BE> sent = factory.createHLAvariantRecord(factory.createHLAinteger32BE());
        // Only the discriminant's alternative is encoded: with discriminant 2 the bytes are the
        // int 2, then the boolean true as 0,0,0,1.
        sent.setVariant(factory.createHLAinteger32BE(1), factory.createHLAunicodeString("one"));
        sent.setVariant(factory.createHLAinteger32BE(2), factory.createHLAboolean(true));
        sent.setDiscriminant(factory.createHLAinteger32BE(2));
        byte[] bytes = sent.toByteArray();
        assertArrayEquals(new byte[] { 0, 0, 0, 2, 0, 0, 0, 1 }, bytes);

        HLAvariantRecord<HLAinteger32BE> received = factory.createHLAvariantRecord(factory.createHLAinteger32BE());
        HLAunicodeString one = factory.createHLAunicodeString();
        HLAboolean two = factory.createHLAboolean(false);
        // The receiver's alternatives are separate objects, so after decoding their values show
        // which one was written.
        received.setVariant(factory.createHLAinteger32BE(1), one);
        received.setVariant(factory.createHLAinteger32BE(2), two);
        received.decode(bytes);
        assertEquals(2, received.getDiscriminant().getValue());
        assertTrue(two.getValue());
        // The alternative for 1 was not in the bytes, so it stays the empty string.
        assertEquals("", one.getValue());
    }

    @Test
    void extendableVariantRecordKeepsAnUnknownAlternativeAndWritesItBack() throws Exception {
        // The sender knows discriminant 5, but the receiver below knows only 1.
        HLAextendableVariantRecord<HLAinteger32BE> sent =
            factory.createHLAextendableVariantRecord(factory.createHLAinteger32BE(5));
        sent.setVariant(factory.createHLAinteger32BE(5), factory.createHLAunicodeString("new"));
        byte[] bytes = sent.toByteArray();

        HLAextendableVariantRecord<HLAinteger32BE> older =
            factory.createHLAextendableVariantRecord(factory.createHLAinteger32BE());
        older.setVariant(factory.createHLAinteger32BE(1), factory.createHLAboolean());
        older.decode(bytes);
        assertEquals(5, older.getDiscriminant().getValue());
        // There is no alternative for 5, so getValue is null, yet the raw bytes are kept and
        // written back unchanged.
        assertNull(older.getValue());
        assertArrayEquals(bytes, older.toByteArray());
    }

    @Test
    void truncatedInputIsADecoderException() {
        HLAASCIIstring string = factory.createHLAASCIIstring();
        // The count says 5 characters but only one byte follows, and a float32 needs 4 bytes, not
        // 2.
        assertThrows(DecoderException.class, () -> string.decode(new byte[] { 0, 0, 0, 5, 'a' }));
        assertThrows(DecoderException.class, () -> factory.createHLAfloat32LE().decode(new byte[] { 1, 2 }));
    }

    @Test
    void littleEndianAndUnicodeLayouts() throws Exception {
        assertArrayEquals(new byte[] { 4, 3, 2, 1 }, factory.createHLAinteger32LE(0x01020304).toByteArray());
        assertArrayEquals(new byte[] { 8, 7, 6, 5, 4, 3, 2, 1 },
            factory.createHLAunsignedInteger64LE(0x0102030405060708L).toByteArray());
        // A Unicode string is a 4-byte count of 1, then U+00E9 as two big-endian bytes.
        assertArrayEquals(new byte[] { 0, 0, 0, 1, 0x00, (byte) 0xE9 }, factory.createHLAunicodeString("\u00e9").toByteArray());
        HLAfloat32LE f = factory.createHLAfloat32LE();
        f.decode(factory.createHLAfloat32LE(-1.5f).toByteArray());
        assertEquals(-1.5f, f.getValue());
        HLAboolean b = factory.createHLAboolean();
        // A 4-byte value of 7, not 1, still reads as true.
        b.decode(new byte[] { 0, 0, 0, 7 });
        assertTrue(b.getValue());
    }
}
