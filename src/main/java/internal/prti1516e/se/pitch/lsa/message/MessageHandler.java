/*
 * Callback interface with one method per protocol message type, each given the decoded message and
 * the ProtocolSession it came from. Its thirteen typed methods take the same message types as
 * MessageConverter's thirteen to...Message methods.
 */
package internal.prti1516e.se.pitch.lsa.message;

import internal.prti1516e.se.pitch.lsa.messaging.ProtocolSession;

public interface MessageHandler {

    /**
     * Receives the message still as encoded text, together with an error tag, rather than as a
     * decoded type.
     */
    void handleRawMessage(String encodedMessage, ProtocolSession sender, String errorTag);

    void handleErrorMessage(ErrorMessage message, ProtocolSession sender);

    void handleRequestError(LeaseResponseDeniedMessage message, ProtocolSession sender);

    void handleLeaseCreate(LeaseResponseGrantedMessage message, ProtocolSession sender);

    void handleLeaseDrop(LeaseExpiredMessage message, ProtocolSession sender);

    void handleLoginRequest(RequestLeaseMessage message, ProtocolSession sender);

    void handleLeaseLogin(ModifyLeaseMessage message, ProtocolSession sender);

    void handleLeaseCancel(ReturnLeaseMessage message, ProtocolSession sender);

    void handleLeaseRelease(RenewLeaseMessage message, ProtocolSession sender);

    void handleLeaseExtend(RefreshLeaseMessage message, ProtocolSession sender);

    void handleLeaseError(LeaseModificationDeniedMessage message, ProtocolSession sender);

    void handleLeaseReplace(LeaseModifiedMessage message, ProtocolSession sender);

    void handleCapsRequest(HelloMessage message, ProtocolSession sender);

    void handleCapsResponse(HelloResponseMessage message, ProtocolSession sender);

}
