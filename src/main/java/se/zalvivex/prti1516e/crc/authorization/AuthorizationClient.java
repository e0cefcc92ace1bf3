package se.zalvivex.prti1516e.crc.authorization;

/**
 * Told about each join that waits for an operator's ACCEPT or REJECT.
 */
public interface AuthorizationClient {
    void onRequest(AuthorizationRequest request);
}
