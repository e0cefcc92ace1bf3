/*
 * Static helpers that turn HLA handles into byte arrays and back. Each encode method wraps the
 * handle in an encoder for its type and returns that encoder's bytes. Each decode method passes
 * the buffer to the shared factory instance for its handle type, starting four bytes past the
 * given position. Overloads without an offset start from position 0, so the handle data is read
 * from index 4. Decoding failures reach the caller as the CouldNotDecode these methods declare.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.exceptions.CouldNotDecode;

import se.zalvivex.prti1516e.handleencoding.AttributeHandleEncoder;
import se.zalvivex.prti1516e.handleencoding.FederateHandleEncoder;
import se.zalvivex.prti1516e.handleencoding.InteractionClassHandleEncoder;
import se.zalvivex.prti1516e.handleencoding.ObjectClassHandleEncoder;
import se.zalvivex.prti1516e.handleencoding.ObjectInstanceHandleEncoder;

public class HandleCodecs {
    /**
     * A new encoder is built on each call; the byte layout is whatever
     * FederateHandleEncoder.toBytes produces.
     */
    public static byte[] encodeFederateHandle(FederateHandle handle) {
        return new FederateHandleEncoder(handle).toBytes();
    }

    public static byte[] encodeObjectClassHandle(ObjectClassHandle handle) {
        return new ObjectClassHandleEncoder(handle).toBytes();
    }

    public static byte[] encodeObjectInstanceHandle(ObjectInstanceHandle handle) {
        return new ObjectInstanceHandleEncoder(handle).toBytes();
    }

    public static byte[] encodeAttributeHandle(AttributeHandle handle) {
        return new AttributeHandleEncoder(handle).toBytes();
    }

    public static byte[] encodeInteractionClassHandle(InteractionClassHandle handle) {
        return new InteractionClassHandleEncoder(handle).toBytes();
    }

    // Decoding skips a 4-byte prefix before the handle data.
    public static FederateHandle decodeFederateHandle(byte[] buffer, int offset) throws CouldNotDecode {
        // Offset marks the start of the prefix, not of the handle data: with offset 8 the factory
        // starts reading at index 12.
        return FederateHandleFactoryImpl.getInstance().decode(buffer, offset + 4);
    }

    public static FederateHandle decodeFederateHandle(byte[] buffer) throws CouldNotDecode {
        return decodeFederateHandle(buffer, 0);
    }

    /**
     * There is no offset overload for object class handles, so the handle data is always read from
     * index 4.
     */
    public static ObjectClassHandle decodeObjectClassHandle(byte[] buffer) throws CouldNotDecode {
        return ObjectClassHandleFactoryImpl.getInstance().decode(buffer, 4);
    }

    /**
     * Like object class handles, this always starts reading at index 4, so the prefix must begin
     * at index 0.
     */
    public static ObjectInstanceHandle decodeObjectInstanceHandle(byte[] buffer) throws CouldNotDecode {
        return ObjectInstanceHandleFactoryImpl.getInstance().decode(buffer, 4);
    }

    public static AttributeHandle decodeAttributeHandle(byte[] buffer, int offset) throws CouldNotDecode {
        // Same offset rule as for federate handles: offset 10 makes the factory read from index
        // 14.
        return AttributeHandleFactoryImpl.getInstance().decode(buffer, offset + 4);
    }

    public static AttributeHandle decodeAttributeHandle(byte[] buffer) throws CouldNotDecode {
        return decodeAttributeHandle(buffer, 0);
    }

    public static InteractionClassHandle decodeInteractionClassHandle(byte[] buffer, int offset) throws CouldNotDecode {
        // The single-argument overload below passes offset 0, so it reads from index 4.
        return InteractionClassHandleFactoryImpl.getInstance().decode(buffer, offset + 4);
    }

    public static InteractionClassHandle decodeInteractionClassHandle(byte[] buffer) throws CouldNotDecode {
        return decodeInteractionClassHandle(buffer, 0);
    }
}
