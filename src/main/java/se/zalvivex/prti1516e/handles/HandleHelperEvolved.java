package se.zalvivex.prti1516e.handles;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.DimensionHandle;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.FederateHandleSet;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.MessageRetractionHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.exceptions.CouldNotEncode;

import se.zalvivex.prti1516e.encoders.ByteWrapper;

/**
 * Turns the IEEE 1516-2010 handles into their int ids (and encoded bytes) and back.
 */
public class HandleHelperEvolved {

    public static AttributeHandle makeAttributeHandle(int value) {
        return AttributeHandleImpl.fromId(value);
    }

    /** A count, then that many attribute ids. */
    public static AttributeHandleSet makeAttributeHandleSet(ByteWrapper encoded) {
        return new AttributeHandleSetImpl(encoded);
    }

    /** A count, then for each entry an attribute id, a length and that many bytes. */
    public static AttributeHandleValueMap makeAttributeHandleValueMap(ByteWrapper encoded) {
        return new AttributeHandleValueMapImpl(encoded);
    }

    public static DimensionHandle makeDimensionHandle(int value) {
        return DimensionHandleImpl.intern(value);
    }

    public static FederateHandle makeFederateHandle(int value) {
        return FederateHandleImpl.intern(value);
    }

    /** A count, then that many federate ids. */
    public static FederateHandleSet makeFederateHandleSet(ByteWrapper encoded) {
        return new FederateHandleSetImpl(encoded);
    }

    public static InteractionClassHandle makeInteractionClassHandle(int value) {
        return new InteractionClassHandleImpl(value);
    }

    public static MessageRetractionHandle makeMessageRetractionHandle(int value, LogicalTime time) {
        return new MessageRetractionHandleImpl(value, time);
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

    /** A count, then for each entry a parameter id, a length and that many bytes. */
    public static ParameterHandleValueMap makeParameterHandleValueMap(ByteWrapper encoded) {
        return new ParameterHandleValueMapImpl(encoded);
    }

    public static RegionHandle makeRegionHandle(int value) {
        return new RegionHandleImpl(value);
    }

    public static int externalizeAttributeHandle(AttributeHandle h) {
        return ((AttributeHandleImpl) h).getAttributeId();
    }

    public static int externalizeDimensionHandle(DimensionHandle h) {
        return ((DimensionHandleImpl) h).getDimensionId();
    }

    public static int externalizeFederateHandle(FederateHandle h) {
        return ((FederateHandleImpl) h).getFederateId();
    }

    public static int externalizeInteractionClassHandle(InteractionClassHandle h) {
        return ((InteractionClassHandleImpl) h).getInteractionClassId();
    }

    /**
     * The id as 4 bytes, followed by the encoded send time when the handle has one.
     */
    public static byte[] externalizeMessageRetractionHandle(MessageRetractionHandle h) {
        MessageRetractionHandleImpl rh = (MessageRetractionHandleImpl) h;
        LogicalTime time = rh.getTime();
        ByteWrapper bw = new ByteWrapper(4 + (time != null ? time.encodedLength() : 0));
        bw.putInt(rh.getMessageRetractionId());
        if (time != null) {
            try {
                time.encode(bw.array(), bw.getPos());
            } catch (CouldNotEncode e) {
                throw new ArrayIndexOutOfBoundsException("Cannot encode logical time");
            }
        }
        return bw.array();
    }

    public static int externalizeReceiverMessageRetractionHandle(MessageRetractionHandle h) {
        return ((MessageRetractionHandleImpl) h).getMessageRetractionId();
    }

    public static int externalizeObjectClassHandle(ObjectClassHandle h) {
        return ((ObjectClassHandleImpl) h).getObjectClassId();
    }

    public static int externalizeObjectInstanceHandle(ObjectInstanceHandle h) {
        return ((ObjectInstanceHandleImpl) h).getObjectInstanceId();
    }

    public static int externalizeParameterHandle(ParameterHandle h) {
        return ((ParameterHandleImpl) h).getParameterId();
    }

    public static int externalizeRegionHandle(RegionHandle h) {
        return ((RegionHandleImpl) h).getRegionId();
    }
}
