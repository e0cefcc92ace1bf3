/*
 * Reports to a federate's ambassador that registering a synchronization point failed, passing the
 * stored label and failure reason in that order. A FederateInternalError is caught and logged, so
 * invoke returns normally.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.SynchronizationPointFailureReason;
import hla.rti1516e.exceptions.FederateInternalError;

import se.zalvivex.prti1516e.logging.DebugLog;

public class SynchronizationPointRegistrationFailedCall
extends CallbackTask {

	private String syncPointLabel;
	private SynchronizationPointFailureReason failureReason;

	public SynchronizationPointRegistrationFailedCall(String syncPointLabel,
			SynchronizationPointFailureReason failureReason) {
		this.syncPointLabel = syncPointLabel;
		this.failureReason = failureReason;
	}

	/**
	 * The message names the exception type, federate id and shared system label, then both stored
	 * arguments.
	 */
	void reportFailure(String exceptionType, FederateCallback tnf) {
		String message = "Exception " + exceptionType + "occured in federate " + tnf.getFederateId() + systemLabel;
		DebugLog.log(message + "   synchronizationPointRegistrationFailed(" +  syncPointLabel + ", " + failureReason + ")");
	}

	/**
	 * Declares no checked exception, so callers holding this type need not catch
	 * RestoreInProgress.
	 */
	@Override
	public void invoke(FederateCallback callback) {
		FederateAmbassador ambassador = callback.getAmbassador();
		try {
			ambassador.synchronizationPointRegistrationFailed(syncPointLabel, failureReason);
		} catch (FederateInternalError e) {
			reportFailure("FederateInternalError", callback);
		}
	}
}
