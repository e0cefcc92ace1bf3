package se.zalvivex.prti1516e.webgui;

import com.google.common.collect.Sets;

import java.util.Set;

import se.zalvivex.prti1516e.model2.ModelFederate2;

/**
 * Keeps per-federate declaration state keyed by FederateIdentity: whether a federate has declared
 * anything, and (through a ConfirmationTracker) whether its declarations were requested and
 * reported since they last changed.
 */
class DeclarationTracker {

    /**
     * Exposes a federate to ConfirmationTracker: its timestamp is the last declarations change and
     * complete() asks the federate for its declarations.
     */
    private static class FederateAdapter implements ConfirmationTracker.Stamped<FederateIdentity> {
        private final ModelFederate2 federate;

        FederateAdapter(ModelFederate2 federate) {
            this.federate = federate;
        }

        @Override
        public FederateIdentity getKey() {
            return new FederateIdentity(federate);
        }

        @Override
        public void complete() {
            federate.requestDeclarations();
        }

        @Override
        public long getTimestamp() {
            return federate.getLastDeclarationsChange();
        }
    }

    private final ConfirmationTracker<FederateIdentity> tracker = new ConfirmationTracker<FederateIdentity>();
    private final Set<FederateIdentity> declaredFederates = Sets.newHashSet();

    /**
     * A declarations report for the federate arrived at the given time.
     */
    synchronized void record(FederateIdentity key, long time) {
        tracker.confirm(key, time);
    }

    synchronized void markDeclared(FederateIdentity key) {
        declaredFederates.add(key);
    }

    synchronized boolean hasDeclared(ModelFederate2 federate) {
        return declaredFederates.contains(new FederateIdentity(federate));
    }

    synchronized void removeFederate(ModelFederate2 federate) {
        FederateIdentity key = new FederateIdentity(federate);
        declaredFederates.remove(key);
        tracker.remove(key);
    }

    /**
     * True when no report covers the federate's latest declarations change.
     */
    synchronized boolean needsRefresh(ModelFederate2 federate) {
        return !tracker.isConfirmed(new FederateAdapter(federate));
    }

    /**
     * True when a report arrived after the given time.
     */
    synchronized boolean isReportedAfter(ModelFederate2 federate, long time) {
        return tracker.isConfirmedAfter(new FederateIdentity(federate), time);
    }

    synchronized boolean isPending(ModelFederate2 federate) {
        return tracker.isPendingRecent(new FederateIdentity(federate));
    }

    /**
     * Asks the federate for its declarations; the answer comes back as a model notification.
     */
    synchronized void refresh(ModelFederate2 federate) {
        tracker.addPending(new FederateAdapter(federate));
    }
}
