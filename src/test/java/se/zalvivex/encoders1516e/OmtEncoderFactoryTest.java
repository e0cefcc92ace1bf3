/*
 * Checks the OMT encoders from OmtEncoderFactory by encoding values to exact byte arrays and
 * decoding them back into empty elements of the same shape. The tests fix byte order and padding
 * to each element's octet boundary. They also cover array growth during decoding, variant
 * selection by discriminant, and DecoderException on short or invalid input.
 */
package se.zalvivex.encoders1516e;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import hla.rti1516e.encoding.DecoderException;
import hla.rti1516e.encoding.EncoderFactory;
import hla.rti1516e.encoding.HLAboolean;
import hla.rti1516e.encoding.HLAfixedRecord;
import hla.rti1516e.encoding.HLAfloat64BE;
import hla.rti1516e.encoding.HLAinteger16BE;
import hla.rti1516e.encoding.HLAinteger32BE;
import hla.rti1516e.encoding.HLAinteger64BE;
import hla.rti1516e.encoding.HLAoctet;
import hla.rti1516e.encoding.HLAunicodeString;
import hla.rti1516e.encoding.HLAvariableArray;
import hla.rti1516e.encoding.HLAvariantRecord;

import org.junit.jupiter.api.Test;

class OmtEncoderFactoryTest {

    private final EncoderFactory factory = OmtEncoderFactory.getInstance();

    /**
     * Taking ints lets literals such as 0xff be written without casts; each value is cut to its
     * low 8 bits.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    @Test
    void fixedRecordIsPaddedToEachFieldsBoundaryAndDecodesBack() throws DecoderException {
        HLAfixedRecord record = factory.createHLAfixedRecord();
        record.add(factory.createHLAoctet((byte) 7));
        record.add(factory.createHLAfloat64BE(2.0));
        record.add(factory.createHLAinteger16BE((short) -2));

        byte[] encoded = record.toByteArray();

        // The octet sits at offset 0 and 7 padding bytes move the float64 to its 8-byte boundary
        // at offset 8. 2.0 is 0x4000000000000000, and the int16 follows at 16, giving 18 bytes
        // with -2 as ff fe. The record's boundary is its largest field boundary, 8.
        assertEquals(8, record.getOctetBoundary());
        assertArrayEquals(bytes(7, 0, 0, 0, 0, 0, 0, 0,
                0x40, 0, 0, 0, 0, 0, 0, 0,
                0xff, 0xfe), encoded);

        // Decoding needs a record with the same field types in the same order; the layout comes
        // from these empty elements.
        HLAfixedRecord decoded = factory.createHLAfixedRecord();
        decoded.add(factory.createHLAoctet());
        decoded.add(factory.createHLAfloat64BE());
        decoded.add(factory.createHLAinteger16BE());
        decoded.decode(encoded);
        assertEquals(7, ((HLAoctet) decoded.get(0)).getValue());
        assertEquals(2.0, ((HLAfloat64BE) decoded.get(1)).getValue());
        assertEquals(-2, ((HLAinteger16BE) decoded.get(2)).getValue());
    }

    @Test
    void basicTypesUseTheirByteOrder() {
        // 258 is 0x0102: big-endian puts those bytes last, little-endian puts them first.
        assertArrayEquals(bytes(0, 0, 1, 2), factory.createHLAinteger32BE(258).toByteArray());
        assertArrayEquals(bytes(2, 1, 0, 0), factory.createHLAinteger32LE(258).toByteArray());
        // Both strings begin with a 4-byte big-endian character count, 2 here. The unicode form
        // then uses 2 bytes per character, the ASCII form one.
        assertArrayEquals(bytes(0, 0, 0, 2, 0, 'H', 0, 'i'), factory.createHLAunicodeString("Hi").toByteArray());
        assertArrayEquals(bytes(0, 0, 0, 2, 'H', 'i'), factory.createHLAASCIIstring("Hi").toByteArray());
        // A boolean takes 4 bytes, with 1 for true.
        assertArrayEquals(bytes(0, 0, 0, 1), factory.createHLAboolean(true).toByteArray());
    }

    @Test
    void variableArrayPadsAfterTheCountAndGrowsThroughItsFactoryWhenDecoding() throws DecoderException {
        // A null factory means the array holds only the elements given here.
        HLAvariableArray<HLAfloat64BE> array = factory.createHLAvariableArray(null,
                factory.createHLAfloat64BE(1.0), factory.createHLAfloat64BE(-1.0));
        byte[] encoded = array.toByteArray();
        // 24 bytes = a 4-byte count, 4 padding bytes up to the float64's 8-byte boundary, then 2 ×
        // 8 bytes.
        assertEquals(24, encoded.length);

        // The lambda supplies new elements while decoding, so an array that starts empty reaches
        // size 2.
        HLAvariableArray<HLAfloat64BE> decoded = factory.createHLAvariableArray(index -> factory.createHLAfloat64BE());
        decoded.decode(encoded);
        assertEquals(2, decoded.size());
        assertEquals(-1.0, decoded.get(1).getValue());
    }

    @Test
    void variableArrayWithoutFactoryCannotDecodeMoreElementsThanItHas() {
        byte[] encoded = factory.createHLAvariableArray(null, factory.createHLAinteger32BE(5)).toByteArray();
        HLAvariableArray<HLAinteger32BE> empty = factory.createHLAvariableArray(null);
        // The encoded count is 1, but the array has no element and no factory to make one, so
        // decoding fails.
        assertThrows(DecoderException.class, () -> empty.decode(encoded));
    }

    @Test
    void variantRecordEncodesTheAlternativeTheDiscriminantSelects() throws DecoderException {
        HLAvariantRecord<HLAinteger32BE> record = factory.createHLAvariantRecord(factory.createHLAinteger32BE(2));
        record.setVariant(factory.createHLAinteger32BE(1), factory.createHLAfloat64BE(3.0));
        record.setVariant(factory.createHLAinteger32BE(2), factory.createHLAunicodeString("x"));
        byte[] encoded = record.toByteArray();
        // Discriminant 2 takes 4 bytes, followed only by the selected alternative: count 1 and one
        // 2-byte character. The float64 alternative is not written.
        assertArrayEquals(bytes(0, 0, 0, 2, 0, 0, 0, 1, 0, 'x'), encoded);

        // The decoder needs the same discriminant-to-alternative pairs to know what follows the
        // discriminant.
        HLAvariantRecord<HLAinteger32BE> decoded = factory.createHLAvariantRecord(factory.createHLAinteger32BE());
        decoded.setVariant(factory.createHLAinteger32BE(1), factory.createHLAfloat64BE());
        decoded.setVariant(factory.createHLAinteger32BE(2), factory.createHLAunicodeString());
        decoded.decode(encoded);
        assertEquals("x", ((HLAunicodeString) decoded.getValue()).getValue());

        // A discriminant with no alternative set gives a null value.
        decoded.setDiscriminant(factory.createHLAinteger32BE(9));
        assertNull(decoded.getValue());
    }

    @Test
    void decodingTooFewBytesOrAnInvalidBooleanFails() {
        HLAinteger64BE value = factory.createHLAinteger64BE();
        // Three bytes are fewer than the 8 an int64 needs.
        assertThrows(DecoderException.class, () -> value.decode(new byte[3]));
        HLAboolean flag = factory.createHLAboolean();
        // 2 is neither 0 nor 1, so it is not a valid boolean.
        assertThrows(DecoderException.class, () -> flag.decode(bytes(0, 0, 0, 2)));
    }

    @Test
    void signedValuesSurviveARoundTrip() throws DecoderException {
        HLAinteger64BE value = factory.createHLAinteger64BE();
        // -5 coming back intact shows the sign is kept across the 8 bytes.
        value.decode(factory.createHLAinteger64BE(-5L).toByteArray());
        assertEquals(-5L, value.getValue());
    }
}
