/*
 * Base type for deferred federate callbacks: each subclass keeps the arguments of one ambassador
 * call and replays them when invoke is given the receiving federate.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.exceptions.RestoreInProgress;

import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.util.system.SystemPaths;

public abstract class CallbackTask {

	protected static final String systemLabel = SystemPaths.LABEL;
	/**
	 * Set by the field initializer, so it holds the Clock reading taken when the task is built,
	 * not when it is invoked.
	 */
	private final long createdAt = Clock.now();
	
	protected CallbackTask(){}

	public abstract void invoke(FederateCallback callback) throws RestoreInProgress;

	public long getCreatedAt() {
		return createdAt;
	}
}
