package internal.prti1516e.se.pitch.lsa.message;

/**
 * Reply to a hello. When the dispatcher builds it, caps is the raw "Caps" string and is never
 * null.
 */
public class HelloResponseMessage {
    private final MessageHeader header;
    private final String caps;

    public HelloResponseMessage(String sessionId, String caps){
        this.caps = caps;
        this.header = new MessageHeader(MessageType.VERSION, MessageType.HELLO_RESPONSE, sessionId);
    }

    public String getCaps() {
        return caps;
    }

    public MessageHeader getHeader() {
        return header;
    }
}
