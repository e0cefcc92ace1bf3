package internal.prti1516e.se.pitch.lsa.message;

/**
 * Lease expiry notice. leaseId comes from the "Lease.Id" field and is never null when parsed.
 */
public class LeaseExpiredMessage {
    private final String leaseId;
    private final MessageHeader header;

    public LeaseExpiredMessage(String leaseId, String sessionId) {
        this.leaseId = leaseId;
        this.header = new MessageHeader( MessageType.VERSION, MessageType.LEASE_EXPIRED, sessionId );
    }

    public String getLeaseId() {
        return leaseId;
    }

    public MessageHeader getHeader() {
        return header;
    }
}
