package internal.prti1516e.se.pitch.lsa.message;

/**
 * Lease return. leaseId comes from "Lease.Id" and is never null when parsed.
 */
public class ReturnLeaseMessage {
    private final String leaseId;
    private final MessageHeader header;

    public ReturnLeaseMessage(String leaseId, String sessionId) {
        this.leaseId = leaseId;
        this.header = new MessageHeader( MessageType.VERSION, MessageType.RETURN_LEASE, sessionId );
    }

    public String getLeaseId() {
        return leaseId;
    }

    public MessageHeader getHeader() {
        return header;
    }
}
