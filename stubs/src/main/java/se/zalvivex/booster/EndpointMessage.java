/*
 * Stand-in for the maker's separate WAN router product (Booster), which is not part of this program and not
 * rebuilt. Only the members the program calls are here. No Booster is ever reached: LeafNode.init fails
 * with an IOException, the outcome the callers already handle for an unreachable Booster.
 */
package se.zalvivex.booster;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * A message between endpoints: code, protocol, call id, sender, receivers and a payload buffer of the
 * size given at construction. A call id with the top bit set marks a return message.
 */
public class EndpointMessage {
    private final short messageCode;
    private final short messageProtocol;
    private final int callId;
    private final int sender;
    private final int[] receivers;
    private final Transport transport;
    private final ByteBuffer payload;

    public EndpointMessage(short messageCode, short messageProtocol, int sender, int[] receivers, int payloadSize,
                           Transport transport) {
        this(messageCode, messageProtocol, 0, sender, receivers, payloadSize, transport);
    }

    public EndpointMessage(short messageCode, short messageProtocol, int callId, int sender, int[] receivers,
                           int payloadSize, Transport transport) {
        this(messageCode, messageProtocol, callId, sender, receivers, ByteBuffer.allocate(payloadSize), transport);
    }

    protected EndpointMessage(short messageCode, short messageProtocol, int callId, int sender, int[] receivers,
                              ByteBuffer payload, Transport transport) {
        this.messageCode = messageCode;
        this.messageProtocol = messageProtocol;
        this.callId = callId;
        this.sender = sender;
        this.receivers = receivers;
        this.payload = payload;
        this.transport = transport;
    }

    public short getMessageCode() {
        return messageCode;
    }

    public short getMessageProtocol() {
        return messageProtocol;
    }

    public int getCallId() {
        return callId;
    }

    public int getSender() {
        return sender;
    }

    public int[] getReceivers() {
        return receivers;
    }

    public Transport getTransport() {
        return transport;
    }

    public boolean isReturnMessage() {
        return (callId & 0x80000000) != 0;
    }

    public ByteBuffer getEndpointPayloadBuffer() {
        return payload;
    }

    /** Bytes writeString takes for the string: a 4-byte length and the UTF-8 bytes. */
    public static int sizeOf(String s) {
        return 4 + (s == null ? 0 : s.getBytes(StandardCharsets.UTF_8).length);
    }

    public static void writeString(String s, ByteBuffer buffer) {
        byte[] bytes = s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
        buffer.putInt(bytes.length);
        buffer.put(bytes);
    }

    public static String readString(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
