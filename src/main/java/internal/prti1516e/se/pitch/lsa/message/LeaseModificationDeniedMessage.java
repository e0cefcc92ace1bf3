package internal.prti1516e.se.pitch.lsa.message;

/**
 * Denial of a lease modification. leaseId comes from "Lease.Id". The error code and text are both
 * required.
 */
public class LeaseModificationDeniedMessage {
    private final RequestParams requestParams;
    private final String        leaseId;
    private final LicenseRequestError   licenseRequestError;
    private final MessageHeader header;


    /**
     * requestParams, leaseId and error are all non-null when built by the dispatcher, because the
     * parser rejects any missing field.
     */
    public LeaseModificationDeniedMessage( RequestParams requestParams, String leaseId, LicenseRequestError licenseRequestError,
                                           String sessionId){
        this.requestParams = requestParams;
        this.leaseId = leaseId;
        this.licenseRequestError = licenseRequestError;
        this.header = new MessageHeader( MessageType.VERSION, MessageType.LEASE_MODIFICATION_DENIED, sessionId );
    }

    public RequestParams getRequestParams() {
        return requestParams;
    }

    public String getLeaseId()
    {
        return this.leaseId;
    }

    public LicenseRequestError getLicenseRequestError(){
        return this.licenseRequestError;
    }

    public MessageHeader getHeader() {
        return header;
    }
}
