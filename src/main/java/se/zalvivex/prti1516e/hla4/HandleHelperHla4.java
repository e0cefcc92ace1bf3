/*
 * Converts between the HLA 4 handle interfaces and the plain int ids used in encoded data. The
 * make methods build handles from ids or decode whole sets and value maps from a ByteWrapper,
 * moving its read position forward. The externalize methods go the other way: they cast each
 * handle to its implementation class and read its id, so a handle of any other class causes a
 * ClassCastException. Message retraction handles are the one type with a variable-length byte
 * form: an id, optionally followed by an encoded logical time.
 */
package se.zalvivex.prti1516e.hla4;

import hla.rti1516_202X.AttributeHandle;
import hla.rti1516_202X.AttributeHandleSet;
import hla.rti1516_202X.AttributeHandleValueMap;
import hla.rti1516_202X.DimensionHandle;
import hla.rti1516_202X.FederateHandle;
import hla.rti1516_202X.FederateHandleSet;
import hla.rti1516_202X.InteractionClassHandle;
import hla.rti1516_202X.InteractionClassHandleSet;
import hla.rti1516_202X.LogicalTime;
import hla.rti1516_202X.LogicalTimeFactory;
import hla.rti1516_202X.MessageRetractionHandle;
import hla.rti1516_202X.ObjectClassHandle;
import hla.rti1516_202X.ObjectInstanceHandle;
import hla.rti1516_202X.ParameterHandle;
import hla.rti1516_202X.ParameterHandleValueMap;
import hla.rti1516_202X.RegionHandle;
import hla.rti1516_202X.exceptions.CouldNotDecode;
import hla.rti1516_202X.exceptions.CouldNotEncode;

import se.zalvivex.prti1516e.encoders.ByteWrapper;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImplHla4;
import se.zalvivex.prti1516e.handles.AttributeHandleValueMapImplHla4;
import se.zalvivex.prti1516e.handles.DimensionHandleImpl;
import se.zalvivex.prti1516e.handles.FederateHandleImpl;
import se.zalvivex.prti1516e.handles.FederateHandleSetImplHla4;
import se.zalvivex.prti1516e.handles.IntegerBoxing;
import se.zalvivex.prti1516e.handles.InteractionClassHandleImpl;
import se.zalvivex.prti1516e.handles.InteractionClassHandleSetImplHla4;
import se.zalvivex.prti1516e.handles.MessageRetractionHandleImplHla4;
import se.zalvivex.prti1516e.handles.ObjectClassHandleImpl;
import se.zalvivex.prti1516e.handles.ObjectInstanceHandleImpl;
import se.zalvivex.prti1516e.handles.ParameterHandleImpl;
import se.zalvivex.prti1516e.handles.ParameterHandleValueMapImplHla4;
import se.zalvivex.prti1516e.handles.RegionHandleImpl;

public class HandleHelperHla4 {

    public static Integer makeHandle(int value) {
        return IntegerBoxing.box(value);
    }

    public static AttributeHandle makeAttributeHandle(int value) {
        return (AttributeHandle) AttributeHandleImpl.fromId(value);
    }

    public static AttributeHandleSet makeAttributeHandleSet(ByteWrapper encoded) {
        final AttributeHandleSetImplHla4 attributeHandles = new AttributeHandleSetImplHla4();
        // The encoding is an int count followed by that many int ids; a count of 0 or below gives
        // an empty set.
        int size = encoded.getInt();
        for (int i = 0; i < size; i++) {
            int id = encoded.getInt();
            attributeHandles.add(AttributeHandleImpl.fromId(id));
        }
        return attributeHandles;
    }

    public static AttributeHandleValueMap makeAttributeHandleValueMap(ByteWrapper encoded) {
        AttributeHandleValueMapImplHla4 map = new AttributeHandleValueMapImplHla4();
        // Each entry is an int handle id, an int value length and that many value bytes. For
        // example, count 1, id 7, length 3 and three bytes take 4 + 4 + 4 + 3 = 15 bytes.
        int n = encoded.getInt();
        for (int i = 0; i < n; i++) {
            int handle = encoded.getInt();
            // The length is validated before allocating, so a corrupt length throws instead of
            // requesting an arbitrarily large array.
            int length = checkedLength(encoded, encoded.getInt());
            byte[] buffer = new byte[length];
            encoded.get(buffer);
            map.put(AttributeHandleImpl.fromId(handle), buffer);
        }
        return map;
    }

    public static DimensionHandle makeDimensionHandle(int value) {
        return DimensionHandleImpl.intern(value);
    }

    public static FederateHandle makeFederateHandle(int value) {
        return FederateHandleImpl.intern(value);
    }

    public static FederateHandleSet makeFederateHandleSet(ByteWrapper encoded) {
        final FederateHandleSetImplHla4 federateHandles = new FederateHandleSetImplHla4();
        int size = encoded.getInt();
        for (int i = 0; i < size; i++) {
            int id = encoded.getInt();
            federateHandles.add(FederateHandleImpl.intern(id));
        }
        return federateHandles;
    }

    public static InteractionClassHandleSet makeInteractionClassHandleSet(ByteWrapper encoded) {
        final InteractionClassHandleSet interactionClassHandles = new InteractionClassHandleSetImplHla4();
        int size = encoded.getInt();
        for (int i = 0; i < size; i++) {
            int id = encoded.getInt();
            interactionClassHandles.add(HandleHelperHla4.makeInteractionClassHandle(id));
        }
        return interactionClassHandles;
    }

    public static InteractionClassHandle makeInteractionClassHandle(int value) {
        // This and the object class, object instance and region makers construct a new object on
        // every call. Comparing their results therefore relies on the implementation's equals.
        return new InteractionClassHandleImpl(value);
    }

    public static MessageRetractionHandle makeMessageRetractionHandle(int value) {
        return new MessageRetractionHandleImplHla4(value);
    }

    public static MessageRetractionHandle makeMessageRetractionHandle(int value, LogicalTime time) {
        return new MessageRetractionHandleImplHla4(value, time);
    }

    public static MessageRetractionHandle makeMessageRetractionHandle(byte[] bytes,
                                                                      LogicalTimeFactory timeFactory) throws CouldNotDecode {

        // Exactly 4 bytes means an id with no time. Any other length is read as the id followed by
        // a logical time that timeFactory decodes from byte 4 onward, which is the form
        // externalizeMessageRetractionHandle produces.
        if (bytes.length == 4) {
            ByteWrapper wrapper = new ByteWrapper(bytes);
            int msgRetrHandle = wrapper.getInt();
            return new MessageRetractionHandleImplHla4(msgRetrHandle);
        } else {
            ByteWrapper wrapper = new ByteWrapper(bytes);
            int msgRetrHandle = wrapper.getInt();
            LogicalTime sendTime = timeFactory.decodeTime(bytes, 4);
            return new MessageRetractionHandleImplHla4(msgRetrHandle, sendTime);
        }
    }

    public static ObjectClassHandle makeObjectClassHandle(int value) {
        return new ObjectClassHandleImpl(value);
    }

    public static ObjectInstanceHandle makeObjectInstanceHandle(int value) {
        return new ObjectInstanceHandleImpl(value);
    }

    public static ParameterHandle makeParameterHandle(int value) {
        return ParameterHandleImpl.forId(value);
    }

    public static ParameterHandleValueMap makeParameterHandleValueMap(ByteWrapper encoded) {
        ParameterHandleValueMapImplHla4 map = new ParameterHandleValueMapImplHla4();
        int n = encoded.getInt();
        for (int i = 0; i < n; i++) {
            int handle = encoded.getInt();
            // The same layout and length check as in makeAttributeHandleValueMap, but keyed by
            // parameter handles.
            int length = checkedLength(encoded, encoded.getInt());
            byte[] buffer = new byte[length];
            encoded.get(buffer);
            map.put(ParameterHandleImpl.forId(handle), buffer);
        }
        return map;
    }

    private static int checkedLength(ByteWrapper encoded, int length) {
        // Rejects a negative length, or one larger than the bytes left between the current
        // position and the end of the backing array. For example, a 20-byte array read up to
        // position 12 has 8 bytes left, so a length of 10 throws.
        if (length < 0 || length > encoded.array().length - encoded.getPos()) {
            throw new ArrayIndexOutOfBoundsException("Invalid value length: " + length);
        }
        return length;
    }

    public static RegionHandle makeRegionHandle(int value) {
        return new RegionHandleImpl(value);
    }

    public static int externalizeAttributeHandle(AttributeHandle h) {
        AttributeHandleImpl ah = (AttributeHandleImpl) h;
        return ah.getAttributeId();
    }

    public static int externalizeDimensionHandle(DimensionHandle dh) {
        DimensionHandleImpl dhi = (DimensionHandleImpl) dh;
        return dhi.getDimensionId();
    }

    public static int externalizeFederateHandle(FederateHandle h) {
        FederateHandleImpl fh = (FederateHandleImpl) h;
        return fh.getFederateId();
    }

    public static int externalizeInteractionClassHandle(InteractionClassHandle h) {
        return ((InteractionClassHandleImpl) h).getInteractionClassId();
    }

    public static byte[] externalizeMessageRetractionHandle(
            MessageRetractionHandle h) {

        MessageRetractionHandleImplHla4 rh = (MessageRetractionHandleImplHla4) h;
        // The byte form depends on whether a time is present: 4 bytes of id alone, or the id
        // followed by the encoded time. A time whose encodedLength is 8 gives 4 + 8 = 12 bytes.
        final LogicalTime time = rh.getTime();

        if (time != null) {
            ByteWrapper bw = new ByteWrapper(4 + time.encodedLength());
            bw.putInt(rh.getMessageRetractionId());

            try {
                // The time is written straight into the wrapper's backing array, just after the
                // id.
                time.encode(bw.array(), bw.getPos());
            } catch (CouldNotEncode e) {
                // An encoding failure becomes an unchecked exception, because this method declares
                // no checked ones.
                throw new ArrayIndexOutOfBoundsException("Cannot encode logical time");
            }

            return bw.array();
        } else {
            ByteWrapper bw = new ByteWrapper(4);
            bw.putInt(rh.getMessageRetractionId());
            return bw.array();
        }
    }

    public static int externalizeReceiverMessageRetractionHandle(
            MessageRetractionHandle h) {

        MessageRetractionHandleImplHla4 rh = (MessageRetractionHandleImplHla4) h;
        // Only the id is returned; any send time the handle carries is dropped.
        return rh.getMessageRetractionId();
    }

    public static int externalizeObjectClassHandle(ObjectClassHandle h) {
        return ((ObjectClassHandleImpl) h).getObjectClassId();
    }

    public static int externalizeObjectInstanceHandle(ObjectInstanceHandle h) {
        return ((ObjectInstanceHandleImpl) h).getObjectInstanceId();
    }

    public static int externalizeParameterHandle(ParameterHandle h) {
        ParameterHandleImpl ph = (ParameterHandleImpl) h;
        return ph.getParameterId();
    }

    public static int externalizeRegionHandle(RegionHandle rh) {
        RegionHandleImpl rhi = (RegionHandleImpl) rh;
        return rhi.getRegionId();
    }
}
