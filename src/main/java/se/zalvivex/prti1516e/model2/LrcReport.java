package se.zalvivex.prti1516e.model2;

import java.io.Serializable;

/**
 * A report one LRC sends about its federate. Each kind of report hands itself to the matching
 * method of a Handler.
 */
public abstract class LrcReport implements Serializable {
    private static final long serialVersionUID = -1207958853167312542L;

    private final String _federationName;
    private final int _federateId;

    public interface Handler {
        void handle(AggregatedKnownInstancesReport report);
        void handle(LrcKnownInstancesReport report);
        void handle(DeclarationsReport report);
    }

    protected LrcReport(String federationName, int federateId) {
        this._federationName = federationName;
        this._federateId = federateId;
    }

    public String getFederationExecutionName() {
        return _federationName;
    }

    public int getFederateId() {
        return _federateId;
    }

    public abstract void handle(Handler handler);
}
