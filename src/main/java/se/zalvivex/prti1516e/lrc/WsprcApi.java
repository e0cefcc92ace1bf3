package se.zalvivex.prti1516e.lrc;

/**
 * Marks a federate ambassador of the WSPRC with the Evolved API. Its federates need the WSPRC licence feature, checked at join.
 */
public interface WsprcApi {
}
