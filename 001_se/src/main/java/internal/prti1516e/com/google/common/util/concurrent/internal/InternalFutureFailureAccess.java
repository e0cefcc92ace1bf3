/*
 * Abstract base that lets subclasses expose a failure Throwable through one protected hook method.
 */
package internal.prti1516e.com.google.common.util.concurrent.internal;

public abstract class InternalFutureFailureAccess {
    /**
     * Constructor for use by subclasses.
     */
    protected InternalFutureFailureAccess() {
    }

    protected abstract Throwable tryInternalFastPathGetFailure();
}
