package se.zalvivex.prti1516e.model2;

import java.io.Serializable;

/**
 * A request from a monitoring view to one LRC. A local request is answered by the CRC itself;
 * any other is sent to the LRC, which runs it through execute.
 */
public abstract class LrcRequest implements Serializable {
    private static final long serialVersionUID = 6245880128931542277L;

    public boolean isLocal() {
        return false;
    }

    public void executeLocal(LocalRequestVisitor2 visitor) {
        throw new UnsupportedOperationException(getClass().getName() + " is not a local request");
    }

    public abstract void execute(RequestVisitor2 visitor);
}
