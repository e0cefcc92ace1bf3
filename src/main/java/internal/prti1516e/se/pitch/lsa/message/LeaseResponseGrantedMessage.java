package internal.prti1516e.se.pitch.lsa.message;

/**
 * Grant of a lease request. Both periods are milliseconds parsed from "Lease.TimeoutDelta" and
 * "Lease.RenewDelta", and neither has a range check.
 */
public class LeaseResponseGrantedMessage {
    private final RequestParams requestParams;
    private final String        leaseId;
    private final MessageHeader header;
    private final long          renewPeriodMillis;
    private final long          timeoutPeriodMillis;

    /**
     * The argument order is timeout then renew, the reverse of the field order, so a swapped call
     * still compiles.
     */
    public LeaseResponseGrantedMessage( RequestParams params, String leaseId, long timeoutPeriodMillis, long renewPeriodMillis, String sessionId )
    {
        this.requestParams = params;
        this.leaseId = leaseId;
        this.renewPeriodMillis = renewPeriodMillis;
        this.timeoutPeriodMillis = timeoutPeriodMillis;
        this.header = new MessageHeader( MessageType.VERSION, MessageType.LEASE_RESPONSE_GRANTED, sessionId );
    }

    public MessageHeader getHeader() {
        return header;
    }

    public RequestParams getRequestParams()
    {
        return requestParams;
    }

    public String getLeaseId()
    {
        return leaseId;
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
