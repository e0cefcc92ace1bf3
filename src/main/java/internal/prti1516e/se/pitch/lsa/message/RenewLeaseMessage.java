package internal.prti1516e.se.pitch.lsa.message;

/**
 * Lease renewal. leaseId comes from "Lease.Id" and is never null when parsed.
 */
public class RenewLeaseMessage {
    private final String leaseId;
    private final MessageHeader header;

    public RenewLeaseMessage(String leaseId, String sessionId) {
        this.leaseId = leaseId;
        this.header = new MessageHeader( MessageType.VERSION, MessageType.RENEW_LEASE, sessionId );
    }

    public String getLeaseId() {
        return leaseId;
    }

    public MessageHeader getHeader() {
        return header;
    }
}
