package se.zalvivex.prti1516e.lrc;

import se.zalvivex.prti1516e.connection.Connection2;

/**
 * The link a joining federate opened to this LRC (its hello arrived on it): the same peer services
 * as PeerLink, on the connection the peer made.
 */
class PeerListener extends PeerLink {
    PeerListener(int federateId, Integer peerId, Connection2 connection, MyFederate federate) {
        super(federateId, peerId, connection, federate);
    }
}
