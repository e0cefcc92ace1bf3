/*
 * Non-instantiable static helper that lets outside callers reach the protected failure hook; this
 * compiles because both classes share one package.
 */
package internal.prti1516e.com.google.common.util.concurrent.internal;

/**
 * Helper APIs related to {@code InternalFutureFailureAccess}.
 */
public final class InternalFutures {
    public static Throwable tryInternalFastPathGetFailure(InternalFutureFailureAccess future) {
        return future.tryInternalFastPathGetFailure();
    }

    private InternalFutures() {
    }
}
