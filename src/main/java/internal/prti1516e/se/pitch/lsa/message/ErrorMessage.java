package internal.prti1516e.se.pitch.lsa.message;

/**
 * Parsed error message. The header always carries MessageType.VERSION and ERROR, not whatever
 * version string arrived on the wire.
 */
public class ErrorMessage {
    private final MessageHeader header;
    private final int         errorCode;
    private final String      errorMessage;


    public ErrorMessage( String sessionId, int errorCode, String errorMessage )
    {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.header = new MessageHeader( MessageType.VERSION, MessageType.ERROR, sessionId );
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public MessageHeader getHeader() {
        return header;
    }
}
