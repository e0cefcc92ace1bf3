package internal.prti1516e.se.pitch.lsa.message;

/**
 * Denial of a lease request. It holds the request parameters and the error code and text read from
 * the same message, and all of them are required.
 */
public class LeaseResponseDeniedMessage {
    private final RequestParams      requestParams;
    private final LicenseRequestError licenseRequestError;
    private final MessageHeader header;

    public LeaseResponseDeniedMessage( RequestParams requestParams, LicenseRequestError licenseRequestError, String sessionId )
    {
        this.requestParams = requestParams;
        this.licenseRequestError = licenseRequestError;
        this.header = new MessageHeader( MessageType.VERSION, MessageType.LEASE_RESPONSE_DENIED, sessionId );
    }

    public RequestParams getRequestParams() {
        return requestParams;
    }

    public LicenseRequestError getLicenseRequestError()
    {
        return this.licenseRequestError;
    }

    public MessageHeader getHeader() {
        return header;
    }
}
