package internal.prti1516e.se.pitch.lsa.message;

/**
 * Hello message. When the dispatcher builds it, caps is the raw "Caps" string and is never null.
 */
public class HelloMessage {
    private final MessageHeader header;
    private final String caps;

    public HelloMessage(String sessionId, String caps){
        this.caps = caps;
        this.header = new MessageHeader(MessageType.VERSION, MessageType.HELLO, sessionId);
    }

    public String getCaps() {
        return caps;
    }

    public MessageHeader getHeader() {
        return header;
    }
}
