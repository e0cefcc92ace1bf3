package internal.prti1516e.se.pitch.lsa.message;

/**
 * Lease request. It holds the requested product, the feature flags and count, and the user name
 * and host id.
 */
public class RequestLeaseMessage {
    private final RequestParams requestParams;
    private final UserInfo      userInfo;
    private final MessageHeader header;

    public RequestLeaseMessage(RequestParams params, UserInfo userInfo, String sessionId){
        this.requestParams = params;
        this.userInfo = userInfo;
        this.header = new MessageHeader( MessageType.VERSION, MessageType.REQUEST_LEASE, sessionId );
    }

    public RequestParams getRequestParams()
    {
        return requestParams;
    }

    public UserInfo getUserInfo()
    {
        return userInfo;
    }

    public MessageHeader getHeader() {
        return header;
    }
}
