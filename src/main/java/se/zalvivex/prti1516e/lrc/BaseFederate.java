package se.zalvivex.prti1516e.lrc;

import se.zalvivex.prti1516e.fdd.FederateView;

/**
 * What the local federate (MyFederate) and a remote peer (PeerFederate) have in common: the
 * federate id, and for a peer the address and URI it was reached through.
 */
abstract class BaseFederate implements FederateView {
    private volatile Integer federateId;
    private final String peerAddress;
    private final String peerUri;
    private volatile int setting;

    /**
     * The local federate: known by its handle only.
     */
    BaseFederate(Integer handle) {
        this(null, null, handle);
    }

    /**
     * A peer federate, reached at peerAddress under peerUri.
     */
    BaseFederate(String peerAddress, String peerUri, Integer peerId) {
        this.peerAddress = peerAddress;
        this.peerUri = peerUri;
        this.federateId = peerId;
    }

    @Override
    public Integer getFederateId() {
        return federateId;
    }

    public Integer getHandle() {
        return federateId;
    }

    Integer getPeerId() {
        return federateId;
    }

    /**
     * The URI the peer was reached under, or its address when it has no URI.
     */
    String getPeerName() {
        return peerUri != null ? peerUri : peerAddress;
    }

    public String getFederateName() {
        return getPeerName();
    }

    /**
     * After a restore the federate is known under the id it had in the saved federation.
     */
    void remapTo(Integer newId) {
        federateId = newId;
    }

    /**
     * Records the setting a restore hands to every federate; subclasses pass it on.
     */
    public void updateSetting(int key) {
        setting = key;
    }
}
