package se.zalvivex.prti1516e.model2;

/**
 * Asks an LRC for the instances of one class its federate knows, from the first to the last
 * position.
 */
public class LrcKnownInstancesRequest extends LrcRequest {
    private static final long serialVersionUID = 1790362470125574203L;

    private final int _classId;
    private final int _firstInstance;
    private final int _lastInstance;

    public LrcKnownInstancesRequest(int classId, int firstInstance, int lastInstance) {
        this._classId = classId;
        this._firstInstance = firstInstance;
        this._lastInstance = lastInstance;
    }

    public int getClassId() {
        return _classId;
    }

    public int getFirstInstance() {
        return _firstInstance;
    }

    public int getLastInstance() {
        return _lastInstance;
    }

    @Override
    public void execute(RequestVisitor2 visitor) {
        visitor.executeRequest(this);
    }
}
