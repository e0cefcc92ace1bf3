package se.zalvivex.prti1516e.lrc;

import se.zalvivex.prti1516e.connection.Connection2;

/**
 * The multicast group seen as one peer: the peer services go to every LRC in the group at once.
 */
class MulticastSink extends PeerLink {
    MulticastSink(Connection2 multicastChannel) {
        super(0, Integer.valueOf(0), multicastChannel, null);
    }
}
