package se.zalvivex.prti1516e.model2;

/**
 * Asks an LRC which classes and attributes its federate publishes and subscribes.
 */
public class DeclarationsRequest extends LrcRequest {
    private static final long serialVersionUID = 2805731952480741873L;

    @Override
    public void execute(RequestVisitor2 visitor) {
        visitor.executeRequest(this);
    }
}
