package se.zalvivex.prti1516e.lrc;

/**
 * Where the local federate stands in the join lifecycle.
 */
enum JoinState {
    UNJOINED,
    JOINING,
    JOINED,
    RESIGNING
}
