package se.zalvivex.prti1516e.model2;

/**
 * Asks an LRC how many instances of each class its federate has registered and discovered.
 */
public class AggregatedKnownInstancesRequest extends LrcRequest {
    private static final long serialVersionUID = -3169950473224683061L;

    @Override
    public void execute(RequestVisitor2 visitor) {
        visitor.executeRequest(this);
    }
}
