package internal.prti1516e.se.pitch.lsa.message;

/**
 * Lease refresh. It carries new timeout and renew periods in milliseconds from
 * "Lease.TimeoutDelta" and "Lease.RenewDelta", and neither is range-checked.
 */
public class RefreshLeaseMessage {
    private final String        leaseId;
    private final long          timeoutPeriodMillis;
    private final long          renewPeriodMillis;
    private final MessageHeader header;
    /**
     * Timeout comes before renew, and both are longs, so a swapped call still compiles.
     */
    public RefreshLeaseMessage( String leaseId, long timeoutPeriodMillis, long renewPeriodMillis, String sessionId )
    {
        this.leaseId = leaseId;
        this.timeoutPeriodMillis = timeoutPeriodMillis;
        this.renewPeriodMillis = renewPeriodMillis;
        this.header = new MessageHeader( MessageType.VERSION, MessageType.REFRESH_LEASE, sessionId );
    }

    public MessageHeader getHeader() {
        return header;
    }

    public String getLeaseId()
    {
        return leaseId;
    }

    public long getTimeoutPeriodMillis()
    {
        return timeoutPeriodMillis;
    }

    public long getRenewPeriodMillis()
    {
        return renewPeriodMillis;
    }
}
