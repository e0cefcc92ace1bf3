package se.zalvivex.prti1516e.model2;

/**
 * Runs the LrcRequests in an LRC. Each request picks its overload in execute.
 */
public interface RequestVisitor2 {
    void executeRequest(AggregatedKnownInstancesRequest request);
    void executeRequest(DeclarationsRequest request);
    void executeRequest(LrcKnownInstancesRequest request);
}
