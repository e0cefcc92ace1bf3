package se.zalvivex.prti1516e.crc;

/**
 * What a time calculator needs from its federation: the GALT pass itself and the tracking of
 * messages in transit that holds a pass back.
 */
interface FederationNode {
    String getFederationName();

    /**
     * Computes and sends new GALTs.
     *
     * @return false if the pass was skipped because messages are in transit
     */
    boolean sendNewGalts();

    void incrementCalcCount();

    boolean hasTrackedMessages();

    void clearTrackedMessages();
}
