package se.zalvivex.encoders1516e;

import hla.rti1516e.encoding.DataElement;
import hla.rti1516e.encoding.DataElementFactory;
import hla.rti1516e.encoding.EncoderFactory;
import hla.rti1516e.encoding.HLAASCIIchar;
import hla.rti1516e.encoding.HLAASCIIstring;
import hla.rti1516e.encoding.HLAboolean;
import hla.rti1516e.encoding.HLAbyte;
import hla.rti1516e.encoding.HLAfixedArray;
import hla.rti1516e.encoding.HLAfixedRecord;
import hla.rti1516e.encoding.HLAfloat32BE;
import hla.rti1516e.encoding.HLAfloat32LE;
import hla.rti1516e.encoding.HLAfloat64BE;
import hla.rti1516e.encoding.HLAfloat64LE;
import hla.rti1516e.encoding.HLAinteger16BE;
import hla.rti1516e.encoding.HLAinteger16LE;
import hla.rti1516e.encoding.HLAinteger32BE;
import hla.rti1516e.encoding.HLAinteger32LE;
import hla.rti1516e.encoding.HLAinteger64BE;
import hla.rti1516e.encoding.HLAinteger64LE;
import hla.rti1516e.encoding.HLAoctet;
import hla.rti1516e.encoding.HLAoctetPairBE;
import hla.rti1516e.encoding.HLAoctetPairLE;
import hla.rti1516e.encoding.HLAopaqueData;
import hla.rti1516e.encoding.HLAunicodeChar;
import hla.rti1516e.encoding.HLAunicodeString;
import hla.rti1516e.encoding.HLAvariableArray;
import hla.rti1516e.encoding.HLAvariantRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The encoder factory of the IEEE 1516-2010 API: each create method returns a new data element
 * that encodes and decodes by the OMT (IEEE 1516.2) rules. The factory itself holds no state.
 */
public class OmtEncoderFactory implements EncoderFactory {

    private static final OmtEncoderFactory instance = new OmtEncoderFactory();

    private OmtEncoderFactory() {
    }

    public static OmtEncoderFactory getInstance() {
        return instance;
    }

    @Override
    public HLAASCIIchar createHLAASCIIchar() {
        return new ASCIIcharCodec();
    }

    @Override
    public HLAASCIIchar createHLAASCIIchar(byte b) {
        return new ASCIIcharCodec(b);
    }

    @Override
    public HLAASCIIstring createHLAASCIIstring() {
        return new ASCIIstringCodec();
    }

    @Override
    public HLAASCIIstring createHLAASCIIstring(String s) {
        return new ASCIIstringCodec(s);
    }

    @Override
    public HLAboolean createHLAboolean() {
        return new BooleanCodec();
    }

    @Override
    public HLAboolean createHLAboolean(boolean b) {
        return new BooleanCodec(b);
    }

    @Override
    public HLAbyte createHLAbyte() {
        return new ByteCodec();
    }

    @Override
    public HLAbyte createHLAbyte(byte b) {
        return new ByteCodec(b);
    }

    @Override
    public <T extends DataElement> HLAfixedArray<T> createHLAfixedArray(DataElementFactory<T> factory, int size) {
        List<T> elements = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            elements.add(factory.createElement(i));
        }
        return new FixedArrayCodec<>(elements);
    }

    @Override
    @SafeVarargs
    public final <T extends DataElement> HLAfixedArray<T> createHLAfixedArray(T... elements) {
        return new FixedArrayCodec<>(new ArrayList<>(Arrays.asList(elements)));
    }

    @Override
    public HLAfixedRecord createHLAfixedRecord() {
        return new FixedRecordCodec();
    }

    @Override
    public HLAfloat32BE createHLAfloat32BE() {
        return new Float32BECodec();
    }

    @Override
    public HLAfloat32BE createHLAfloat32BE(float f) {
        return new Float32BECodec(f);
    }

    @Override
    public HLAfloat32LE createHLAfloat32LE() {
        return new Float32LECodec();
    }

    @Override
    public HLAfloat32LE createHLAfloat32LE(float f) {
        return new Float32LECodec(f);
    }

    @Override
    public HLAfloat64BE createHLAfloat64BE() {
        return new Float64BECodec();
    }

    @Override
    public HLAfloat64BE createHLAfloat64BE(double d) {
        return new Float64BECodec(d);
    }

    @Override
    public HLAfloat64LE createHLAfloat64LE() {
        return new Float64LECodec();
    }

    @Override
    public HLAfloat64LE createHLAfloat64LE(double d) {
        return new Float64LECodec(d);
    }

    @Override
    public HLAinteger16BE createHLAinteger16BE() {
        return new Integer16BECodec();
    }

    @Override
    public HLAinteger16BE createHLAinteger16BE(short s) {
        return new Integer16BECodec(s);
    }

    @Override
    public HLAinteger16LE createHLAinteger16LE() {
        return new Integer16LECodec();
    }

    @Override
    public HLAinteger16LE createHLAinteger16LE(short s) {
        return new Integer16LECodec(s);
    }

    @Override
    public HLAinteger32BE createHLAinteger32BE() {
        return new Integer32BECodec();
    }

    @Override
    public HLAinteger32BE createHLAinteger32BE(int i) {
        return new Integer32BECodec(i);
    }

    @Override
    public HLAinteger32LE createHLAinteger32LE() {
        return new Integer32LECodec();
    }

    @Override
    public HLAinteger32LE createHLAinteger32LE(int i) {
        return new Integer32LECodec(i);
    }

    @Override
    public HLAinteger64BE createHLAinteger64BE() {
        return new Integer64BECodec();
    }

    @Override
    public HLAinteger64BE createHLAinteger64BE(long l) {
        return new Integer64BECodec(l);
    }

    @Override
    public HLAinteger64LE createHLAinteger64LE() {
        return new Integer64LECodec();
    }

    @Override
    public HLAinteger64LE createHLAinteger64LE(long l) {
        return new Integer64LECodec(l);
    }

    @Override
    public HLAoctet createHLAoctet() {
        return new OctetCodec();
    }

    @Override
    public HLAoctet createHLAoctet(byte b) {
        return new OctetCodec(b);
    }

    @Override
    public HLAoctetPairBE createHLAoctetPairBE() {
        return new OctetPairBECodec();
    }

    @Override
    public HLAoctetPairBE createHLAoctetPairBE(short s) {
        return new OctetPairBECodec(s);
    }

    @Override
    public HLAoctetPairLE createHLAoctetPairLE() {
        return new OctetPairLECodec();
    }

    @Override
    public HLAoctetPairLE createHLAoctetPairLE(short s) {
        return new OctetPairLECodec(s);
    }

    @Override
    public HLAopaqueData createHLAopaqueData() {
        return new OpaqueDataCodec();
    }

    @Override
    public HLAopaqueData createHLAopaqueData(byte[] b) {
        return new OpaqueDataCodec(b);
    }

    @Override
    public HLAunicodeChar createHLAunicodeChar() {
        return new UnicodeCharCodec();
    }

    @Override
    public HLAunicodeChar createHLAunicodeChar(short c) {
        return new UnicodeCharCodec(c);
    }

    @Override
    public HLAunicodeString createHLAunicodeString() {
        return new UnicodeStringCodec();
    }

    @Override
    public HLAunicodeString createHLAunicodeString(String s) {
        return new UnicodeStringCodec(s);
    }

    @Override
    @SafeVarargs
    public final <T extends DataElement> HLAvariableArray<T> createHLAvariableArray(DataElementFactory<T> factory, T... elements) {
        return new VariableArrayCodec<>(factory, elements);
    }

    @Override
    public <T extends DataElement> HLAvariantRecord<T> createHLAvariantRecord(T discriminant) {
        return new VariantRecordCodec<>(discriminant);
    }
}
