/*
 * Stand-in for the maker's separate WAN router product (Booster), which is not part of this program and not
 * rebuilt. Only the members the program calls are here. No Booster is ever reached: LeafNode.init fails
 * with an IOException, the outcome the callers already handle for an unreachable Booster.
 */
package se.zalvivex.booster;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Message;

import java.nio.ByteBuffer;

/**
 * An endpoint message whose payload is one serialized protobuf message.
 */
public class ProtobufMessage extends EndpointMessage {
    public static final EndpointMessageFactory FACTORY = new EndpointMessageFactory() {
        @Override
        public EndpointMessage create(short protocol, short code, int callId, int sender, int[] receivers,
                                      ByteBuffer payload) {
            return new ProtobufMessage(protocol, code, callId, sender, receivers, payload);
        }
    };

    public ProtobufMessage(int sender, int[] receivers, short protocol, short code, Message message) {
        super(code, protocol, 0, sender, receivers, ByteBuffer.wrap(message.toByteArray()), Transport.RELIABLE);
    }

    private ProtobufMessage(short protocol, short code, int callId, int sender, int[] receivers, ByteBuffer payload) {
        super(code, protocol, callId, sender, receivers, payload, Transport.RELIABLE);
    }

    public CodedInputStream getCodedInputStream() {
        ByteBuffer payload = getEndpointPayloadBuffer();
        return CodedInputStream.newInstance(payload.array(), payload.arrayOffset() + payload.position(),
                                            payload.remaining());
    }
}
