package se.zalvivex.prti1516e.common;

/**
 * How a federate's connection ended: by a resign (controlled) or by a lost connection.
 */
public enum DisconnectType {
    CONTROLLED,
    UNCONTROLLED
}
