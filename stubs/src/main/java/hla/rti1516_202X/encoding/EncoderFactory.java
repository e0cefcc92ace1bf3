// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.encoding.EncoderFactory; written from this code's callers.
package hla.rti1516_202X.encoding;

import hla.rti1516_202X.AttributeHandle;
import hla.rti1516_202X.DimensionHandle;
import hla.rti1516_202X.FederateHandle;
import hla.rti1516_202X.InteractionClassHandle;
import hla.rti1516_202X.LogicalTime;
import hla.rti1516_202X.LogicalTimeInterval;
import hla.rti1516_202X.MessageRetractionHandle;
import hla.rti1516_202X.ObjectClassHandle;
import hla.rti1516_202X.ObjectInstanceHandle;
import hla.rti1516_202X.ParameterHandle;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.RegionHandle;

/** Makes the data elements of the HLA data representation. */
public interface EncoderFactory {

    HLAinteger32BE createHLAinteger32BE();

    HLAinteger32BE createHLAinteger32BE(int value);

    HLAinteger32LE createHLAinteger32LE();

    HLAinteger32LE createHLAinteger32LE(int value);

    HLAinteger64BE createHLAinteger64BE();

    HLAinteger64BE createHLAinteger64BE(long value);

    HLAinteger64LE createHLAinteger64LE();

    HLAinteger64LE createHLAinteger64LE(long value);

    HLAunsignedInteger32BE createHLAunsignedInteger32BE();

    HLAunsignedInteger32BE createHLAunsignedInteger32BE(int value);

    HLAunsignedInteger32LE createHLAunsignedInteger32LE();

    HLAunsignedInteger32LE createHLAunsignedInteger32LE(int value);

    HLAunsignedInteger64BE createHLAunsignedInteger64BE();

    HLAunsignedInteger64BE createHLAunsignedInteger64BE(long value);

    HLAunsignedInteger64LE createHLAunsignedInteger64LE();

    HLAunsignedInteger64LE createHLAunsignedInteger64LE(long value);

    HLAoctet createHLAoctet();

    HLAoctet createHLAoctet(byte value);

    HLAoctetPairBE createHLAoctetPairBE();

    HLAoctetPairBE createHLAoctetPairBE(short value);

    HLAoctetPairLE createHLAoctetPairLE();

    HLAoctetPairLE createHLAoctetPairLE(short value);

    HLAopaqueData createHLAopaqueData();

    HLAopaqueData createHLAopaqueData(byte[] value);

    HLAunicodeChar createHLAunicodeChar();

    HLAunicodeChar createHLAunicodeChar(short value);

    HLAunicodeString createHLAunicodeString();

    HLAunicodeString createHLAunicodeString(String value);

    HLAASCIIchar createHLAASCIIchar();

    HLAASCIIchar createHLAASCIIchar(byte value);

    HLAASCIIstring createHLAASCIIstring();

    HLAASCIIstring createHLAASCIIstring(String value);

    HLAboolean createHLAboolean();

    HLAboolean createHLAboolean(boolean value);

    HLAbyte createHLAbyte();

    HLAbyte createHLAbyte(byte value);

    <T extends DataElement> HLAvariantRecord<T> createHLAvariantRecord(T discriminant);

    <T extends DataElement> HLAextendableVariantRecord<T> createHLAextendableVariantRecord(T discriminant);

    HLAfixedRecord createHLAfixedRecord();

    <T extends DataElement> HLAfixedArray<T> createHLAfixedArray(DataElementFactory<T> dataElementFactory, int length);

    <T extends DataElement> HLAfixedArray<T> createHLAfixedArray(T... elements);

    HLAfloat32BE createHLAfloat32BE();

    HLAfloat32BE createHLAfloat32BE(float value);

    HLAfloat32LE createHLAfloat32LE();

    HLAfloat32LE createHLAfloat32LE(float value);

    HLAfloat64BE createHLAfloat64BE();

    HLAfloat64BE createHLAfloat64BE(double value);

    HLAfloat64LE createHLAfloat64LE();

    HLAfloat64LE createHLAfloat64LE(double value);

    HLAinteger16BE createHLAinteger16BE();

    HLAinteger16BE createHLAinteger16BE(short value);

    HLAinteger16LE createHLAinteger16LE();

    HLAinteger16LE createHLAinteger16LE(short value);

    HLAunsignedInteger16BE createHLAunsignedInteger16BE();

    HLAunsignedInteger16BE createHLAunsignedInteger16BE(short value);

    HLAunsignedInteger16LE createHLAunsignedInteger16LE();

    HLAunsignedInteger16LE createHLAunsignedInteger16LE(short value);

    <T extends DataElement> HLAvariableArray<T> createHLAvariableArray(DataElementFactory<T> dataElementFactory, T... elements);

    HLAfederateHandle createHLAfederateHandle(RTIambassador rtiAmbassador);

    HLAfederateHandle createHLAfederateHandle(RTIambassador rtiAmbassador, FederateHandle federateHandle);

    HLAobjectClassHandle createHLAobjectClassHandle(RTIambassador rtiAmbassador);

    HLAobjectClassHandle createHLAobjectClassHandle(RTIambassador rtiAmbassador, ObjectClassHandle classHandle);

    HLAinteractionClassHandle createHLAinteractionClassHandle(RTIambassador rtiAmbassador);

    HLAinteractionClassHandle createHLAinteractionClassHandle(RTIambassador rtiAmbassador, InteractionClassHandle classHandle);

    HLAobjectInstanceHandle createHLAobjectInstanceHandle(RTIambassador rtiAmbassador);

    HLAobjectInstanceHandle createHLAobjectInstanceHandle(RTIambassador rtiAmbassador, ObjectInstanceHandle objectHandle);

    HLAattributeHandle createHLAattributeHandle(RTIambassador rtiAmbassador);

    HLAattributeHandle createHLAattributeHandle(RTIambassador rtiAmbassador, AttributeHandle attributeHandle);

    HLAparameterHandle createHLAparameterHandle(RTIambassador rtiAmbassador);

    HLAparameterHandle createHLAparameterHandle(RTIambassador rtiAmbassador, ParameterHandle parameterHandle);

    HLAdimensionHandle createHLAdimensionHandle(RTIambassador rtiAmbassador);

    HLAdimensionHandle createHLAdimensionHandle(RTIambassador rtiAmbassador, DimensionHandle dimensionHandle);

    HLAmessageRetractionHandle createHLAmessageRetractionHandle(RTIambassador rtiAmbassador);

    HLAmessageRetractionHandle createHLAmessageRetractionHandle(RTIambassador rtiAmbassador, MessageRetractionHandle retractionHandle);

    HLAregionHandle createHLAregionHandle(RTIambassador rtiAmbassador);

    HLAregionHandle createHLAregionHandle(RTIambassador rtiAmbassador, RegionHandle regionHandle);

    <T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>> HLAlogicalTime<T, U> createHLAlogicalTime(RTIambassador rtiAmbassador);

    <T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>> HLAlogicalTime<T, U> createHLAlogicalTime(RTIambassador rtiAmbassador, T logicalTime);

    <T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>> HLAlogicalTimeInterval<T, U> createHLAlogicalTimeInterval(RTIambassador rtiAmbassador);

    <T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>> HLAlogicalTimeInterval<T, U> createHLAlogicalTimeInterval(RTIambassador rtiAmbassador, U logicalTimeInterval);
}
