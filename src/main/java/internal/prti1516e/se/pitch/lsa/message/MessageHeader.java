package internal.prti1516e.se.pitch.lsa.message;

/**
 * The three header fields every lease-protocol message carries: protocol version, message type
 * and session id.
 */
public class MessageHeader {
    private final String protocolVersion;
    private final String messageType;
    private final String sessionId;

    public MessageHeader(String protocolVersion, String messageType, String sessionId) {
        this.protocolVersion = protocolVersion;
        this.messageType = messageType;
        this.sessionId = sessionId;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getSessionId() {
        return sessionId;
    }
}
