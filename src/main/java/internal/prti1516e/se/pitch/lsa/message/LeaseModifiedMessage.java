package internal.prti1516e.se.pitch.lsa.message;

/**
 * Result of a lease modification. The new id comes from "Lease.Id" and the old id from
 * "Old.Lease.Id". Both periods are in milliseconds.
 */
public class LeaseModifiedMessage {
    private final RequestParams requestParams;
    private final String        oldLeaseId;
    private final String        newLeaseId;
    private final MessageHeader header;
    private final long          renewPeriodMillis;
    private final long          timeoutPeriodMillis;

    /**
     * The arguments run old id, new id, then timeout before renew. Both ids are Strings, so
     * swapping them still compiles.
     */
    public LeaseModifiedMessage( RequestParams params, String oldLeaseId, String newLeaseId, long timeoutPeriodMillis, long renewPeriodMillis, String sessionId )
    {
        this.requestParams = params;
        this.oldLeaseId = oldLeaseId;
        this.newLeaseId = newLeaseId;
        this.renewPeriodMillis = renewPeriodMillis;
        this.timeoutPeriodMillis = timeoutPeriodMillis;
        this.header = new MessageHeader( MessageType.VERSION, MessageType.LEASE_MODIFIED, sessionId );
    }

    public MessageHeader getHeader() {
        return header;
    }

    public RequestParams getRequestParams()
    {
        return requestParams;
    }

    public String getOldLeaseId()
    {
        return oldLeaseId;
    }

    public String getNewLeaseId()
    {
        return newLeaseId;
    }

    public long getRenewPeriodMillis()
    {
        return renewPeriodMillis;
    }

    public long getTimeoutPeriodMillis()
    {
        return timeoutPeriodMillis;
    }
}
