/*
 * Encodes each simple HLA 4 data element from PitchEncoderFactory and checks its byte length. The
 * bytes are then decoded into a freshly created element, whose value and re-encoded bytes must
 * match the original. A second test does the same for a fixed array of two float32 elements,
 * decoded into an array already sized to two.
 */
package se.zalvivex.prti1516e.hla4.encoding;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import hla.rti1516_202X.encoding.*;

import java.util.function.Function;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

/** Every simple HLA 4 data element and the fixed array survive encode + decode into a fresh element. */
class EncoderRoundTripTest {

    private final EncoderFactory f = PitchEncoderFactory.getInstance();

    /**
     * fresh supplies the empty receiver, value reads the value to compare and length is the
     * expected byte count. Byte arrays are compared by content, since assertEquals on arrays
     * compares identity. The class name labels failures.
     */
    private static <T extends DataElement> void roundTrip(T sent, Supplier<T> fresh, Function<T, Object> value, int length)
            throws DecoderException, EncoderException {
        byte[] bytes = sent.toByteArray();
        assertEquals(length, bytes.length, sent.getClass().getSimpleName());
        T received = fresh.get();
        received.decode(bytes);
        Object expected = value.apply(sent);
        if (expected instanceof byte[]) {
            assertArrayEquals((byte[]) expected, (byte[]) value.apply(received));
        } else {
            assertEquals(expected, value.apply(received), sent.getClass().getSimpleName());
        }
        assertArrayEquals(bytes, received.toByteArray());
    }

    @Test
    void eachSimpleTypeDecodesToTheValueItEncoded() throws Exception {
        // The values include negatives, MIN and MAX and high-bit patterns, so both byte order and
        // sign handling matter.
        roundTrip(f.createHLAinteger16BE((short) -2), f::createHLAinteger16BE, HLAinteger16BE::getValue, 2);
        roundTrip(f.createHLAinteger16LE((short) 0x1234), f::createHLAinteger16LE, HLAinteger16LE::getValue, 2);
        roundTrip(f.createHLAinteger32BE(-70000), f::createHLAinteger32BE, HLAinteger32BE::getValue, 4);
        roundTrip(f.createHLAinteger32LE(Integer.MIN_VALUE), f::createHLAinteger32LE, HLAinteger32LE::getValue, 4);
        roundTrip(f.createHLAinteger64BE(-1L << 40), f::createHLAinteger64BE, HLAinteger64BE::getValue, 8);
        roundTrip(f.createHLAinteger64LE(Long.MAX_VALUE), f::createHLAinteger64LE, HLAinteger64LE::getValue, 8);
        // Unsigned types take signed Java values; 0xFFFE as a short is negative, yet it must come
        // back bit for bit.
        roundTrip(f.createHLAunsignedInteger16BE((short) 0xFFFE), f::createHLAunsignedInteger16BE, HLAunsignedInteger16BE::getValue, 2);
        roundTrip(f.createHLAunsignedInteger16LE((short) 0x8001), f::createHLAunsignedInteger16LE, HLAunsignedInteger16LE::getValue, 2);
        roundTrip(f.createHLAunsignedInteger32BE(0xFFFFFFF0), f::createHLAunsignedInteger32BE, HLAunsignedInteger32BE::getValue, 4);
        roundTrip(f.createHLAunsignedInteger32LE(0x80000001), f::createHLAunsignedInteger32LE, HLAunsignedInteger32LE::getValue, 4);
        roundTrip(f.createHLAunsignedInteger64BE(-3L), f::createHLAunsignedInteger64BE, HLAunsignedInteger64BE::getValue, 8);
        roundTrip(f.createHLAunsignedInteger64LE(-5L), f::createHLAunsignedInteger64LE, HLAunsignedInteger64LE::getValue, 8);
        roundTrip(f.createHLAfloat32BE(3.25f), f::createHLAfloat32BE, HLAfloat32BE::getValue, 4);
        roundTrip(f.createHLAfloat64LE(-0.1), f::createHLAfloat64LE, HLAfloat64LE::getValue, 8);
        roundTrip(f.createHLAoctet((byte) 0xAB), f::createHLAoctet, HLAoctet::getValue, 1);
        roundTrip(f.createHLAbyte((byte) -1), f::createHLAbyte, HLAbyte::getValue, 1);
        roundTrip(f.createHLAoctetPairBE((short) 0x0102), f::createHLAoctetPairBE, HLAoctetPairBE::getValue, 2);
        roundTrip(f.createHLAoctetPairLE((short) 0x0102), f::createHLAoctetPairLE, HLAoctetPairLE::getValue, 2);
        roundTrip(f.createHLAASCIIchar((byte) 'Z'), f::createHLAASCIIchar, HLAASCIIchar::getValue, 1);
        roundTrip(f.createHLAunicodeChar((short) 0x20AC), f::createHLAunicodeChar, HLAunicodeChar::getValue, 2);
        // The receiver starts as true, so decoding false changes it; HLAboolean takes 4 bytes.
        roundTrip(f.createHLAboolean(false), () -> f.createHLAboolean(true), HLAboolean::getValue, 4);
        // 7 bytes: a 4-byte count plus the 3 data bytes.
        roundTrip(f.createHLAopaqueData(new byte[] { 9, 0, 7 }), f::createHLAopaqueData, HLAopaqueData::getValue, 7);
        // 12 bytes: a 4-byte count of 4 characters, then 2 bytes for each character.
        roundTrip(f.createHLAunicodeString("\u20ACuro"), f::createHLAunicodeString, HLAunicodeString::getValue, 12);
    }

    @Test
    void fixedArrayDecodesEachElementInPlace() throws Exception {
        HLAfixedArray<HLAfloat32LE> sent = f.createHLAfixedArray(f.createHLAfloat32LE(1.5f), f.createHLAfloat32LE(-2f));
        // The receiver is built with 2 elements from the lambda, and decode fills them in place.
        HLAfixedArray<HLAfloat32LE> received = f.createHLAfixedArray(i -> f.createHLAfloat32LE(), 2);
        received.decode(sent.toByteArray());
        // Two 4-byte floats with no count prefix.
        assertEquals(8, sent.toByteArray().length);
        assertEquals(1.5f, received.get(0).getValue());
        assertEquals(-2f, received.get(1).getValue());
    }
}
