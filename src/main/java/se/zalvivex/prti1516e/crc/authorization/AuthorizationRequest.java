package se.zalvivex.prti1516e.crc.authorization;

/**
 * A join that waits for authorization: who asks to join which federation, from where.
 */
public class AuthorizationRequest {
    private final int connectionId;
    private final int requestId;
    private final String federateName;
    private final String federationName;
    private final String federateType;
    private final String address;

    public AuthorizationRequest(int connectionId, int requestId, String federateName,
                                String federationName, String federateType, String address) {
        this.connectionId = connectionId;
        this.requestId = requestId;
        this.federateName = federateName;
        this.federationName = federationName;
        this.federateType = federateType;
        this.address = address;
    }

    public int getConnectionId() {
        return connectionId;
    }

    public int getId() {
        return requestId;
    }

    public String getName() {
        return federateName;
    }

    public String getType() {
        return federateType;
    }

    public String getAddress() {
        return address;
    }

    /**
     * @return true if this request is for the same join, asked again
     */
    public boolean matches(String federateName, String federationName, String federateType, String address) {
        return equal(this.federateName, federateName) && equal(this.federationName, federationName)
                && equal(this.federateType, federateType) && equal(this.address, address);
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
