/*
 * Keeps, per federate, the latest aggregated known-instances message and whether any message
 * reported registered instances, and drives refresh requests through a `ConfirmationTracker`.
 * `recordChange` confirms the federate's key at the current clock time and stores the message.
 * `refresh` registers a pending adapter whose `complete()` asks the federate for new aggregated
 * data, and `needsRefresh` compares against the federate's last change time. Every method is
 * synchronized, so the two collections and the tracker change together.
 */
package se.zalvivex.prti1516e.webgui;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;

import se.zalvivex.prti1516e.model2.ModelFederate2;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.webGui.protocol.generated.AggregatedKnownInstancesChanged;
import se.zalvivex.prti1516e.webGui.protocol.generated.KnownInstanceCount;

class KnownInstancesTracker {
	
	/**
	 * Adapts a federate to the tracker: the timestamp is its last known-instances change, and
	 * completion triggers a fresh request.
	 */
	private static class FederateAdapter implements ConfirmationTracker.Stamped {
		ModelFederate2 federate;
		FederateAdapter(ModelFederate2 federate) {
			this.federate = federate;
		}
		public FederateIdentity getFederateKey() {
			return new FederateIdentity(federate);
		}
		@Override
		public void complete() {
			federate.requestAggregatedKnownInstances();
		}

		@Override
		public long getTimestamp() {
			return federate.getLastKnownInstancesChange();
		}

		@Override
		public Object getKey() {
			return getFederateKey();
		}
	}
	
	private final ConfirmationTracker<FederateIdentity> tracker = new ConfirmationTracker<FederateIdentity>();
	private final Map<FederateIdentity, AggregatedKnownInstancesChanged> changesByFederate = Maps.newHashMap();
	/**
	 * Federates that ever reported a positive registered count; `recordChange` only adds, and only
	 * `removeFederate` clears an entry.
	 */
	private final Set<FederateIdentity> registeredFederates = Sets.newHashSet();

	/**
	 * Removes the federate from both collections and the tracker, so no stale message or pending
	 * state remains.
	 */
	public synchronized void removeFederate(ModelFederate2 federate) {
		FederateIdentity key = new FederateIdentity(federate);
		changesByFederate.remove(key);
		registeredFederates.remove(key);
		tracker.remove(key);
	}

	public synchronized void recordChange(AggregatedKnownInstancesChanged msg) {
		// Lookups by federate work only if a key built from the message equals one built from the
		// same federate.
		FederateIdentity key = new FederateIdentity(msg);
		long now = Clock.now();
		tracker.confirm(key, now);
		changesByFederate.put(key, msg);
		boolean isRegistered = false;
		// One count with a positive registered count is enough; a later message with all zeros
		// does not clear the flag.
		for (KnownInstanceCount kic: msg.getKnownInstanceCountList()) {
			if (kic.hasRegisteredCount() && kic.getRegisteredCount() > 0) {
				isRegistered = true;
			}
		}
		if (isRegistered) {
			registeredFederates.add(key);
		}
	}
	public synchronized boolean hasChange(ModelFederate2 federate) {
		FederateIdentity key = new FederateIdentity(federate);
		return changesByFederate.containsKey(key);
	}
	public synchronized boolean hasRegisteredInstances(ModelFederate2 federate) {
		FederateIdentity key = new FederateIdentity(federate);
		return registeredFederates.contains(key);
	}

	public synchronized AggregatedKnownInstancesChanged getChange(ModelFederate2 federate) {
		FederateIdentity key = new FederateIdentity(federate);
		return changesByFederate.get(key);
	}

	/**
	 * A new adapter is built on each call, so its timestamp reads the federate's current
	 * last-change value.
	 */
	public synchronized boolean needsRefresh(ModelFederate2 federate) {
		return !tracker.isConfirmed(new FederateAdapter(federate));
	}
	
	public synchronized boolean isPending(ModelFederate2 federate) {
		FederateIdentity key = new FederateIdentity(federate);
		return tracker.isPendingRecent(key);
	}

	public synchronized void refresh(ModelFederate2 federate) {
		tracker.addPending(new FederateAdapter(federate));
	}
}
