/*
 * Flattens each typed protocol message into a SimpleMessage of string key/value pairs whose keys
 * follow a "Section.Field" scheme set by the constants below. Every public to...Message method
 * starts a fresh builder, copies in the three header entries from toHeaderParts, then adds the
 * sections its message type carries (lease id, request params, user info, error or caps) and
 * builds. The private to...Parts helpers each build a small SimpleMessage for one section, which
 * the caller merges with putAll. Numeric fields are written as decimal strings. The class keeps no
 * fields, so one instance can serve any number of conversions.
 */
package internal.prti1516e.se.pitch.lsa.message;

import internal.prti1516e.se.pitch.lsa.messaging.SimpleMessage;

public class MessageConverter {

    /**
     * The only key without a section prefix; both hello conversions store the capability text
     * under it.
     */
    public static final String CAPS = "Caps";

    /**
     * Written into every outgoing message by toHeaderParts.
     */
    public static final String PROTOCOL_VERSION_KEY = "MessageHeader.ProtocolVersion";
    public static final String MESSAGE_TYPE_KEY = "MessageHeader.MessageType";
    public static final String SESSION_ID_KEY = "MessageHeader.SessionId";

    public static final String HOST_ID_KEY = "UserInfo.HostId";
    public static final String USER_NAME_KEY = "UserInfo.UserName";

    public static final String PRODUCT_ID_KEY = "RequestParams.ProductId";
    public static final String REQUIRED_FEATURES_KEY = "RequestParams.RequiredFeatures";
    public static final String FORBIDDEN_FEATURES_KEY = "RequestParams.ForbiddenFeatures";
    public static final String COUNT_KEY = "RequestParams.Count";

    public static final String ERROR_CODE_KEY = "Error.Code";
    public static final String ERROR_TEXT_KEY = "Error.Text";

    public static final String LEASE_ID_KEY = "Lease.Id";
    /**
     * Used only by toLeaseReplaceMessage, where LEASE_ID_KEY holds the new id and this key holds
     * the replaced one.
     */
    public static final String OLD_LEASE_ID_KEY = "Old.Lease.Id";
    /**
     * Both delta keys hold millisecond periods as decimal text, so a period of 30000 ms is stored
     * as "30000".
     */
    public static final String LEASE_RENEW_DELTA_KEY = "Lease.RenewDelta";
    public static final String LEASE_TIMEOUT_DELTA_KEY = "Lease.TimeoutDelta";



    /**
     * Writes the error code and text inline rather than through toErrorParts, but under the same
     * two keys; a code of -1 becomes "-1".
     */
    public SimpleMessage toErrorMessage(ErrorMessage message) {
        SimpleMessage.Builder builder = new SimpleMessage.Builder();
        MessageHeader header = message.getHeader();
        SimpleMessage parts;
        int errorCode = message.getErrorCode();
        String errorMessage = message.getErrorMessage();

        parts = toHeaderParts(header);
        builder.putAll(parts).
            put(ERROR_CODE_KEY, String.valueOf(errorCode)).
            put(ERROR_TEXT_KEY, errorMessage);

        return builder.build();
    }


    /**
     * Header, then error, then request params; unlike toLeaseErrorMessage it carries no lease id.
     */
    public SimpleMessage toRequestErrorMessage(LeaseResponseDeniedMessage message) {
        SimpleMessage.Builder builder = new SimpleMessage.Builder();
        MessageHeader header = message.getHeader();
        LicenseRequestError error = message.getLicenseRequestError();
        RequestParams params = message.getRequestParams();
        SimpleMessage parts;

        parts = toHeaderParts(header);
        builder.putAll(parts);

        parts = toErrorParts(error);
        builder.putAll(parts);

        parts = toRequestParamsParts(params);
        builder.putAll(parts);

        return builder.build();
    }


    /**
     * Carries the lease id, the request params it was granted for, and both periods; the same
     * shape as toLeaseReplaceMessage minus the old id.
     */
    public SimpleMessage toLeaseCreateMessage(LeaseResponseGrantedMessage message) {
        SimpleMessage.Builder builder = new SimpleMessage.Builder();
        MessageHeader header = message.getHeader();
        RequestParams params = message.getRequestParams();
        String leaseId = message.getLeaseId();
        long timoutPeriodMillis = message.getTimeoutPeriodMillis();
        long renewPeriodMillis = message.getRenewPeriodMillis();
        SimpleMessage parts;

        parts = toHeaderParts(header);
        builder.putAll(parts);

        builder.put(LEASE_ID_KEY, leaseId);

        parts = toRequestParamsParts(params);
        builder.putAll(parts);

        builder.put(LEASE_TIMEOUT_DELTA_KEY, Long.toString(timoutPeriodMillis)).
            put(LEASE_RENEW_DELTA_KEY, Long.toString(renewPeriodMillis));

        return builder.build();
    }


    /**
     * Header plus lease id only, the same shape as toLeaseCancelMessage and toLeaseReleaseMessage.
     */
    public SimpleMessage toLeaseDropMessage(LeaseExpiredMessage message) {
        SimpleMessage.Builder builder = new SimpleMessage.Builder();
        MessageHeader header = message.getHeader();
        String leaseId = message.getLeaseId();
        SimpleMessage parts;

        parts = toHeaderParts(header);
        builder.putAll(parts);

        builder.put(LEASE_ID_KEY, leaseId);

        return builder.build();
    }


    /**
     * Header, request params and user info; no lease id is written.
     */
    public SimpleMessage toLoginRequestMessage(RequestLeaseMessage message) {
        SimpleMessage.Builder builder = new SimpleMessage.Builder();
        MessageHeader header = message.getHeader();
        RequestParams params = message.getRequestParams();
        UserInfo userInfo = message.getUserInfo();
        SimpleMessage parts;

        parts = toHeaderParts(header);
        builder.putAll(parts);

        parts = toRequestParamsParts(params);
        builder.putAll(parts);

        parts = toUserInfoParts(userInfo);
        builder.putAll(parts);

        return builder.build();
    }


    /**
     * Like toLoginRequestMessage but also writes the value from getLeaseGuid under LEASE_ID_KEY.
     */
    public SimpleMessage toLeaseLoginMessage(ModifyLeaseMessage message) {
        SimpleMessage.Builder builder = new SimpleMessage.Builder();
        MessageHeader header = message.getHeader();
        String leaseGuid = message.getLeaseGuid();
        RequestParams params = message.getRequestParams();
        UserInfo userInfo = message.getUserInfo();
        SimpleMessage parts;

        parts = toHeaderParts(header);
        builder.putAll(parts);

        builder.put(LEASE_ID_KEY, leaseGuid);

        parts = toRequestParamsParts(params);
        builder.putAll(parts);

        parts = toUserInfoParts(userInfo);
        builder.putAll(parts);

        return builder.build();
    }


    /**
     * Header plus lease id only.
     */
    public SimpleMessage toLeaseCancelMessage(ReturnLeaseMessage message) {
        SimpleMessage.Builder builder = new SimpleMessage.Builder();
        MessageHeader header = message.getHeader();
        String leaseId = message.getLeaseId();
        SimpleMessage parts;

        parts = toHeaderParts(header);
        builder.putAll(parts);

        builder.put(LEASE_ID_KEY, leaseId);

        return builder.build();
    }


    /**
     * Header plus lease id only; it carries no periods, unlike toLeaseExtendMessage.
     */
    public SimpleMessage toLeaseReleaseMessage(RenewLeaseMessage message) {
        SimpleMessage.Builder builder = new SimpleMessage.Builder();
        MessageHeader header = message.getHeader();
        String leaseId = message.getLeaseId();
        SimpleMessage parts;

        parts = toHeaderParts(header);
        builder.putAll(parts);

        builder.put(LEASE_ID_KEY, leaseId);

        return builder.build();
    }


    /**
     * Lease id and both periods, with no request params or user info.
     */
    public SimpleMessage toLeaseExtendMessage(RefreshLeaseMessage message) {
        SimpleMessage.Builder builder = new SimpleMessage.Builder();
        MessageHeader header = message.getHeader();
        String leaseId = message.getLeaseId();
        long timeoutPeriodMillis = message.getTimeoutPeriodMillis();
        long renewPeriodMillis = message.getRenewPeriodMillis();
        SimpleMessage parts;

        parts = toHeaderParts(header);
        builder.putAll(parts);

        builder.put(LEASE_ID_KEY, leaseId).
            put(LEASE_TIMEOUT_DELTA_KEY, Long.toString(timeoutPeriodMillis)).
            put(LEASE_RENEW_DELTA_KEY, Long.toString(renewPeriodMillis));

        return builder.build();
    }


    /**
     * Reads the three header fields and stores them under the MessageHeader.* keys; every public
     * conversion calls this first.
     */
    private SimpleMessage toHeaderParts(MessageHeader header) {
        String type = header.getMessageType();
        String version = header.getProtocolVersion();
        String sessionId = header.getSessionId();
        SimpleMessage.Builder builder = new SimpleMessage.Builder();

        builder.put(PROTOCOL_VERSION_KEY, version).
            put(MESSAGE_TYPE_KEY, type).
            put(SESSION_ID_KEY, sessionId);

        return builder.build();
    }


    /**
     * Reads the public fields directly, so a null userInfo throws NullPointerException.
     */
    private SimpleMessage toUserInfoParts(UserInfo userInfo) {
        SimpleMessage.Builder builder = new SimpleMessage.Builder();

        builder.put(HOST_ID_KEY, userInfo.hostId).
            put(USER_NAME_KEY, userInfo.userName);

        return builder.build();
    }


    /**
     * The two feature fields go through String.valueOf and count through Integer.toString, so a
     * count of 3 becomes "3".
     */
    private SimpleMessage toRequestParamsParts(RequestParams params) {
        SimpleMessage.Builder builder = new SimpleMessage.Builder();

        builder.put(PRODUCT_ID_KEY, params.productId).
            put(REQUIRED_FEATURES_KEY, String.valueOf(params.requiredFeatures)).
            put(FORBIDDEN_FEATURES_KEY, String.valueOf(params.forbiddenFeatures)).
            put(COUNT_KEY, Integer.toString(params.count));

        return builder.build();
    }


    /**
     * Uses the same two keys as toErrorMessage, taking the values from the code and reason fields
     * of LicenseRequestError.
     */
    private SimpleMessage toErrorParts(LicenseRequestError error) {
        SimpleMessage.Builder builder = new SimpleMessage.Builder();

        builder.put(ERROR_CODE_KEY, Integer.toString(error.code));
        builder.put(ERROR_TEXT_KEY, error.reason);

        return builder.build();
    }


    /**
     * The fullest error shape: header, lease id, error, then request params.
     */
    public SimpleMessage toLeaseErrorMessage(LeaseModificationDeniedMessage message) {
        SimpleMessage.Builder builder = new SimpleMessage.Builder();
        MessageHeader header = message.getHeader();
        LicenseRequestError error = message.getLicenseRequestError();
        RequestParams params = message.getRequestParams();
        String leaseId = message.getLeaseId();
        SimpleMessage parts;

        parts = toHeaderParts(header);
        builder.putAll(parts);

        builder.put(LEASE_ID_KEY, leaseId);

        parts = toErrorParts(error);
        builder.putAll(parts);

        parts = toRequestParamsParts(params);
        builder.putAll(parts);

        return builder.build();
    }


    /**
     * Writes the new id under LEASE_ID_KEY and the old one under OLD_LEASE_ID_KEY, then params and
     * both periods.
     */
    public SimpleMessage toLeaseReplaceMessage(LeaseModifiedMessage message) {
        SimpleMessage.Builder builder = new SimpleMessage.Builder();
        MessageHeader header = message.getHeader();
        RequestParams params = message.getRequestParams();
        String oldLeaseId = message.getOldLeaseId();
        String newLeaseId = message.getNewLeaseId();
        long timoutPeriodMillis = message.getTimeoutPeriodMillis();
        long renewPeriodMillis = message.getRenewPeriodMillis();
        SimpleMessage parts;

        parts = toHeaderParts(header);
        builder.putAll(parts);

        builder.put(LEASE_ID_KEY, newLeaseId);
        builder.put(OLD_LEASE_ID_KEY, oldLeaseId);

        parts = toRequestParamsParts(params);
        builder.putAll(parts);

        builder.put(LEASE_TIMEOUT_DELTA_KEY, Long.toString(timoutPeriodMillis)).
            put(LEASE_RENEW_DELTA_KEY, Long.toString(renewPeriodMillis));

        return builder.build();
    }


    /**
     * Header plus the capability text under CAPS.
     */
    public SimpleMessage toCapsRequestMessage(HelloMessage message) {
        SimpleMessage.Builder builder = new SimpleMessage.Builder();
        MessageHeader header = message.getHeader();
        String caps = message.getCaps();

        SimpleMessage parts = toHeaderParts(header);
        builder.putAll(parts);

        builder.put(CAPS, caps);

        return builder.build();
    }


    /**
     * Same body as toCapsRequestMessage; only the input type differs.
     */
    public SimpleMessage toCapsResponseMessage(HelloResponseMessage message) {
        SimpleMessage.Builder builder = new SimpleMessage.Builder();
        MessageHeader header = message.getHeader();
        String caps = message.getCaps();

        SimpleMessage parts = toHeaderParts(header);
        builder.putAll(parts);

        builder.put(CAPS, caps);

        return builder.build();
    }


}
