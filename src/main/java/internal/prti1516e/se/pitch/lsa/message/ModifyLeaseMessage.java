package internal.prti1516e.se.pitch.lsa.message;

/**
 * Lease modification request. leaseGuid holds the "Lease.Id" field. Request parameters and user
 * info are both required when parsing.
 */
public class ModifyLeaseMessage {
    private final String        leaseGuid;
    private final RequestParams requestParams;
    private final UserInfo      userInfo;
    private final MessageHeader header;


    public ModifyLeaseMessage( String leaseGuid, RequestParams params, UserInfo userInfo, String sessionId )
    {
        this.leaseGuid = leaseGuid;
        this.requestParams = params;
        this.userInfo = userInfo;
        this.header = new MessageHeader( MessageType.VERSION, MessageType.MODIFY_LEASE, sessionId );
    }

    public String getLeaseGuid()
    {
        return leaseGuid;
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
