package internal.prti1516e.se.pitch.lsa.message;

import internal.prti1516e.se.pitch.lsa.messaging.ProtocolSession;
import internal.prti1516e.se.pitch.lsa.messaging.SimpleMessage;

/**
 * Turns a flat key/value SimpleMessage into a typed message and routes it to MessageHandler by
 * header type. Each parse method rereads the header, so it can be called on its own.
 */
public class MessageDispatcher {

    /**
     * Any incomplete header, unsupported version, or missing or non-numeric field throws
     * ProtocolException before any handler is called.
     */
    public void dispatch( SimpleMessage message, final MessageHandler simpleTarget, final ProtocolSession session )
            throws ProtocolException
    {
        MessageHeader header=parseHeader(message);
        // The version match is exact, so values such as "0.10" or "0.1 " are rejected with 505.
        if (!header.getProtocolVersion().equals(MessageType.VERSION)){
            throw new ProtocolException(505,"Version not supported");
        }

        // A new type needs a MessageType constant, a parse method and a branch here. Without a
        // branch it falls through to handleRawMessage unparsed.
        String messageType = header.getMessageType();
        if(messageType.equals(MessageType.ERROR))
        {
            ErrorMessage errorMessage = parseError(message);
            simpleTarget.handleErrorMessage(errorMessage, session);

        } else if(messageType.equals(MessageType.HELLO))
        {
            HelloMessage helloMessage=parseHello(message);
            simpleTarget.handleCapsRequest(helloMessage, session);

        } else if(messageType.equals(MessageType.HELLO_RESPONSE))
        {
            HelloResponseMessage helloResponseMessage=parseHelloResponse(message);
            simpleTarget.handleCapsResponse( helloResponseMessage, session );

        } else if(messageType.equals(MessageType.REQUEST_LEASE))
        {
            RequestLeaseMessage requestLeaseMessage=parseRequestLease(message);
            simpleTarget.handleLoginRequest( requestLeaseMessage, session );

        } else if(messageType.equals(MessageType.MODIFY_LEASE))
        {
            ModifyLeaseMessage modifyLeaseMessage=parseModifyLease(message);
            simpleTarget.handleLeaseLogin( modifyLeaseMessage, session );

        } else if(messageType.equals(MessageType.RETURN_LEASE))
        {
            ReturnLeaseMessage returnLeaseMessage=parseReturnLease(message);
            simpleTarget.handleLeaseCancel( returnLeaseMessage, session );

        } else if(messageType.equals(MessageType.RENEW_LEASE))
        {
            RenewLeaseMessage renewLeaseMessage=parseRenewLease(message);
            simpleTarget.handleLeaseRelease( renewLeaseMessage, session );

        }else if(messageType.equals(MessageType.LEASE_RESPONSE_GRANTED))
        {
            LeaseResponseGrantedMessage grantedMessage=parseLeaseResponseGranted(message);
            simpleTarget.handleLeaseCreate( grantedMessage, session );

        }else if(messageType.equals(MessageType.LEASE_MODIFIED))
        {
            LeaseModifiedMessage leaseModifedMessage=parseLeaseModified(message);
            simpleTarget.handleLeaseReplace( leaseModifedMessage, session );

        }else if(messageType.equals(MessageType.LEASE_RESPONSE_DENIED))
        {
            LeaseResponseDeniedMessage deniedMessage=parseLeaseResponseDenied(message);
            simpleTarget.handleRequestError( deniedMessage, session );

        }else if(messageType.equals(MessageType.LEASE_MODIFICATION_DENIED))
        {
            LeaseModificationDeniedMessage deniedMessage=parseLeaseModificationDenied(message);
            simpleTarget.handleLeaseError( deniedMessage, session );

        }else if(messageType.equals(MessageType.LEASE_EXPIRED))
        {
            LeaseExpiredMessage leaseExpiredMessage=parseLeaseExpired(message);
            simpleTarget.handleLeaseDrop( leaseExpiredMessage, session );
        }else if(messageType.equals(MessageType.REFRESH_LEASE))
        {
            RefreshLeaseMessage refreshLeaseMessage=parseRefreshLease(message);
            simpleTarget.handleLeaseExtend( refreshLeaseMessage, session );

        }else
            // unknown message types are passed on unparsed
            simpleTarget.handleRawMessage(messageType, session, header.getSessionId());
    }

    /**
     * All three header fields are required. Only null is rejected, so empty strings pass. The
     * header keeps the wire version, unlike the message classes, which stamp VERSION.
     */
    public MessageHeader parseHeader(SimpleMessage message) throws ProtocolException {
        String messageType = message.get("MessageHeader.MessageType");
        String messageVersion= message.get("MessageHeader.ProtocolVersion");
        String sessionId=message.get("MessageHeader.SessionId");
        if (messageType==null || messageVersion==null || sessionId==null){
            throw new ProtocolException( 400, "Message header is not correct" );
        }

        return new MessageHeader(messageVersion, messageType, sessionId);
    }

    /**
     * Text is read before code, so a message lacking both reports the text. A non-numeric code
     * fails with "Failed to parse int value".
     */
    public ErrorMessage parseError(SimpleMessage message) throws ProtocolException {
        MessageHeader header = parseHeader(message);
        String errorMessage = readString( message, "Error.Text", "Error message" );
        int errorCode=readInt(message,"Error.Code", "Error code");

        return new ErrorMessage( header.getSessionId(), errorCode, errorMessage );
    }

    public HelloMessage parseHello(SimpleMessage message) throws ProtocolException {
        MessageHeader header = parseHeader(message);
        String caps = readString( message, "Caps", "Capabilities" );

        return new HelloMessage(header.getSessionId(), caps);
    }

    public HelloResponseMessage parseHelloResponse(SimpleMessage message) throws ProtocolException {
        MessageHeader header = parseHeader(message);
        String caps = readString( message, "Caps", "Capabilities" );

        return new HelloResponseMessage(header.getSessionId(), caps);
    }

    public RequestLeaseMessage parseRequestLease(SimpleMessage message) throws ProtocolException{
        MessageHeader header = parseHeader(message);
        RequestParams params = parseRequestParams(message);
        UserInfo userInfo = parseUserInfo(message);

        return new RequestLeaseMessage( params, userInfo, header.getSessionId() );
    }

    /**
     * The lease id is read first. A message missing it reports "Cannot decode LeaseInfo" even if
     * other fields are also absent.
     */
    public ModifyLeaseMessage parseModifyLease(SimpleMessage message) throws ProtocolException {
        MessageHeader header = parseHeader(message);
        String leaseGuid = parseLeaseId( message );
        RequestParams params = parseRequestParams(message);
        UserInfo userInfo = parseUserInfo(message);

        return new ModifyLeaseMessage( leaseGuid, params, userInfo,  header.getSessionId() );
    }

    public LeaseResponseDeniedMessage parseLeaseResponseDenied(SimpleMessage message)
            throws ProtocolException
    {
        MessageHeader header = parseHeader(message);
        // The parameters are checked before the error fields, which decides which failure message
        // is reported first.
        RequestParams             params = parseRequestParams(message);
        LicenseRequestError licenseRequestError = parseLicenseRequestError( message );

        return new LeaseResponseDeniedMessage( params, licenseRequestError, header.getSessionId() );
    }

    public LeaseModificationDeniedMessage parseLeaseModificationDenied(SimpleMessage message)
            throws ProtocolException
    {
        MessageHeader header = parseHeader(message);
        RequestParams             params = parseRequestParams(message);
        String leaseId = parseLeaseId( message );
        LicenseRequestError licenseRequestError = parseLicenseRequestError( message );

        return new LeaseModificationDeniedMessage( params, leaseId, licenseRequestError, header.getSessionId() );
    }

    public LeaseResponseGrantedMessage parseLeaseResponseGranted( SimpleMessage message ) throws ProtocolException
    {
        MessageHeader             header = parseHeader(message);
        RequestParams             params = parseRequestParams(message);
        String         leaseId = parseLeaseId( message );
        long timeoutPeriodMillis= parseTimeoutDelta(message);
        long renewPeriodMillis = parseRenewDelta( message );

        return new LeaseResponseGrantedMessage( params, leaseId, timeoutPeriodMillis, renewPeriodMillis, header.getSessionId() );
    }

    /**
     * "Lease.Id" is the new lease id here, and "Old.Lease.Id" is the old one.
     */
    public LeaseModifiedMessage parseLeaseModified( SimpleMessage message ) throws ProtocolException
    {
        MessageHeader             header = parseHeader(message);
        RequestParams             params = parseRequestParams(message);
        String         newLeaseId = parseLeaseId( message );
        String oldLeaseId=parseOldLeaseId(message);
        long            timeoutPeriodMillis= parseTimeoutDelta(message);
        long renewPeriodMillis = parseRenewDelta( message );

        return new LeaseModifiedMessage( params, oldLeaseId, newLeaseId, timeoutPeriodMillis, renewPeriodMillis, header.getSessionId() );
    }


    public LeaseExpiredMessage parseLeaseExpired( SimpleMessage message )
            throws ProtocolException
    {
        MessageHeader  header  = parseHeader(message);
        String leaseId = parseLeaseId( message );

        return new LeaseExpiredMessage( leaseId, header.getSessionId());
    }

    public RenewLeaseMessage parseRenewLease( SimpleMessage message )
            throws ProtocolException
    {
        MessageHeader  header  = parseHeader(message);
        String leaseId = parseLeaseId( message );

        return new RenewLeaseMessage( leaseId, header.getSessionId());
    }

    public ReturnLeaseMessage parseReturnLease( SimpleMessage message )
            throws ProtocolException
    {
        MessageHeader  header  = parseHeader(message);
        String leaseId = parseLeaseId( message );

        return new ReturnLeaseMessage( leaseId, header.getSessionId());
    }

    public RefreshLeaseMessage parseRefreshLease( SimpleMessage message )
            throws ProtocolException
    {
        MessageHeader  header  = parseHeader(message);
        String leaseId = parseLeaseId( message );
        long timeoutPeriodMillis= parseTimeoutDelta( message );
        long renewPeriodMillis = parseRenewDelta( message );

        return new RefreshLeaseMessage( leaseId, timeoutPeriodMillis, renewPeriodMillis, header.getSessionId());
    }


    /**
     * NumberFormatException extends IllegalArgumentException, so this one catch also maps a
     * non-numeric value to 400. For example, "30000" gives 30000 and "30s" fails. Zero and
     * negative values pass.
     */
    private long parseTimeoutDelta( SimpleMessage message ) throws ProtocolException
    {
        long timeoutPeriodMillis=0;
        try {
            String timeoutPeriodMillisString      = message.getRequired( "Lease.TimeoutDelta" );
            timeoutPeriodMillis = Long.parseLong( timeoutPeriodMillisString );
        }
        catch( IllegalArgumentException e )
        {
            throw new ProtocolException( 400, "Cannot decode renewPeriodMillis" );
        }
        return timeoutPeriodMillis;
    }

    /**
     * Same rules as the timeout. Values outside long range, such as "9223372036854775808", also
     * fail with 400.
     */
    private long parseRenewDelta( SimpleMessage message ) throws ProtocolException
    {
        long renewPeriodMillis=0;
        try {
            String renewPeriodMillisString      = message.getRequired( "Lease.RenewDelta" );
            renewPeriodMillis = Long.parseLong( renewPeriodMillisString );
        }
        catch( IllegalArgumentException e )
        {
            throw new ProtocolException( 400, "Cannot decode renewPeriodMillis" );
        }
        return renewPeriodMillis;
    }

    /**
     * Every lease message, including the new id in a modification, reads its lease id from this
     * one key.
     */
    private String parseLeaseId( SimpleMessage message ) throws ProtocolException
    {
        return readString( message, "Lease.Id", "LeaseInfo" );
    }

    /**
     * Only null is rejected, so an empty string passes. name only appears in the error text.
     */
    private String readString( SimpleMessage message, String key, String name ) throws ProtocolException
    {
        String value = message.get( key );
        if( value == null )
            throw new ProtocolException( 400, "Cannot decode " + name );
        return value;
    }

    /**
     * A missing value gives "Cannot decode <name>". A present but non-numeric value gives "Failed
     * to parse int value". Both use 400.
     */
    private int readInt( SimpleMessage message, String key, String name ) throws ProtocolException
    {
        String value = message.get( key );
        if( value == null )
            throw new ProtocolException( 400, "Cannot decode " + name );
        return parseCount( value );
    }

    private String parseOldLeaseId(SimpleMessage message) throws ProtocolException {
        return readString( message, "Old.Lease.Id", "LeaseInfo" );
    }

    /**
     * Both fields are required, and the code must be a decimal int.
     */
    private LicenseRequestError parseLicenseRequestError( SimpleMessage message ) throws ProtocolException
    {
        final String errorCode = message.get( "Error.Code" );
        final String errorMessage = message.get( "Error.Text" );
        if( errorCode == null || errorMessage==null)
            throw new ProtocolException( 400, "Cannot decode Error message" );
        return new LicenseRequestError( parseCount( errorCode ), errorMessage );
    }

    /**
     * Both fields are required, and their values are not otherwise checked.
     */
    private UserInfo parseUserInfo( SimpleMessage message ) throws ProtocolException
    {
        final String userName = message.get( "UserInfo.UserName" );
        final String hostId = message.get( "UserInfo.HostId" );
        if( userName == null || hostId==null)
            throw new ProtocolException( 400, "Cannot decode UserInfo" );
        return new UserInfo( userName, hostId );
    }

    /**
     * All four presence checks run before any number is parsed. So a missing field always reports
     * "Cannot decode RequestParams", even when another field is non-numeric.
     */
    private RequestParams parseRequestParams( SimpleMessage message ) throws ProtocolException
    {
        final String productId = message.get( "RequestParams.ProductId" );
        final String requiredFeatures = message.get( "RequestParams.RequiredFeatures" );
        final String forbiddenFeatures = message.get( "RequestParams.ForbiddenFeatures" );
        final String count = message.get( "RequestParams.Count" );

        if( productId == null || requiredFeatures == null || forbiddenFeatures == null || count == null)
            throw new ProtocolException( 400, "Cannot decode RequestParams" );

        // The flags are signed decimal ints: "-1" passes, while "0x10" and "2147483648" fail.
        int requiredFlags;
        try {
            requiredFlags = Integer.parseInt(requiredFeatures);
        }
        catch(NumberFormatException e)
        {
            throw new ProtocolException( 400, "Cannot decode RequestParams" );
        }

        int forbiddenFlags;
        try {
            forbiddenFlags = Integer.parseInt( forbiddenFeatures );
        }
        catch(NumberFormatException e)
        {
            throw new ProtocolException( 400, "Cannot decode RequestParams" );
        }
        // count goes through parseCount, so a bad count reports "Failed to parse int value"
        // instead of the RequestParams text.
        return new RequestParams( productId, requiredFlags, forbiddenFlags, parseCount( count ));
    }

    /**
     * Accepts any signed decimal int, for example "+3" gives 3. There is no lower bound, so zero
     * and negative counts pass. Callers check null first.
     */
    private int parseCount( String count ) throws ProtocolException
    {
        try {
            return Integer.parseInt( count );
        }
        catch( NumberFormatException e )
        {
            throw new ProtocolException( 400, "Failed to parse int value" );
        }
    }

}
