package se.zalvivex.prti1516e.lrc;

import java.io.EOFException;
import java.nio.ByteBuffer;

import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.Endpoint;
import se.zalvivex.prti1516e.connection.OutOfOrderException;
import se.zalvivex.prti1516e.logging.DebugLog;

/**
 * The Endpoint of a link to another LRC (one the federate opened to a known peer, or one a peer
 * opened to it; then the peer is not known yet). It counts what arrives into the federate's
 * received-bytes statistic and hands every LRC-LRC message to PeerMessages.receive, which decodes
 * it and calls the federate's handler.
 */
class TransferStats implements Endpoint {
    private final MyFederate federate;
    private final Integer peerId;

    TransferStats(MyFederate federate) {
        this(federate, null);
    }

    TransferStats(MyFederate federate, Integer peerId) {
        this.federate = federate;
        this.peerId = peerId;
    }

    @Override
    public boolean receive(short service, int callId, Connection2 connection, ByteBuffer payload)
            throws EOFException, OutOfOrderException {
        PeerMessages.receive(federate, service, callId, connection, payload);
        return true;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void notifyMessage(String message) {
        DebugLog.info("Link to " + (peerId != null ? "federate " + peerId : "peer") + " lost: " + message);
    }

    @Override
    public void onClose() {
        notifyMessage("closed");
    }
}
