package internal.prti1516e.se.pitch.lsa.message;

/**
 * Header values are matched against these constants with exact, case-sensitive String.equals.
 * VERSION is the only protocol version the dispatcher accepts, and any other version raises error
 * 505.
 */
public class MessageType {
    public static final String VERSION="0.1";
    public static final String ERROR="error";
    public static final String HELLO="hello";
    public static final String HELLO_RESPONSE="helloResponse";
    public static final String REQUEST_LEASE="requestLease";
    public static final String MODIFY_LEASE="modifyLease";
    public static final String LEASE_RESPONSE_GRANTED="leaseResponseGranted";
    public static final String LEASE_RESPONSE_DENIED="leaseResponseDenied";
    public static final String LEASE_MODIFIED="leaseModified";
    public static final String LEASE_MODIFICATION_DENIED="leaseModificationDenied";
    public static final String LEASE_EXPIRED="leaseExpired";
    public static final String RETURN_LEASE="returnLease";
    public static final String RENEW_LEASE="renewLease";
    public static final String REFRESH_LEASE="refreshLease";
}
