package internal.prti1516e.se.pitch.lsa.message;

/**
 * The dispatcher throws 400 for missing or malformed fields and 505 for an unsupported version.
 */
public class ProtocolException extends Exception {
    private final int errorCode;

    public ProtocolException(int errorCode, String message) {
        super(message);
        this.errorCode=errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
