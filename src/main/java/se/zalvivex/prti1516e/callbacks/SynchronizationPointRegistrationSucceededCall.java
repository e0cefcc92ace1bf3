/*
 * Reports to a federate's ambassador that a synchronization point label was registered; a
 * FederateInternalError is logged, not rethrown.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.exceptions.FederateInternalError;

import se.zalvivex.prti1516e.logging.DebugLog;

public class SynchronizationPointRegistrationSucceededCall
extends CallbackTask {

	private String syncPointLabel;

	public SynchronizationPointRegistrationSucceededCall(String syncPointLabel) {
		this.syncPointLabel = syncPointLabel;
	}

	/**
	 * Prefix: exception type, federate id, shared system label; then the call with the label.
	 */
	void reportFailure(String exceptionType, FederateCallback tnf) {
		String message = "Exception " + exceptionType + "occured in federate " + tnf.getFederateId() + systemLabel;
		DebugLog.log(message + "   synchronizationPointRegistrationSucceeded(" +  syncPointLabel + ")");
	}

	/**
	 * The ambassador is fetched from the callback at delivery time.
	 */
	@Override
	public void invoke(FederateCallback callback) {
		FederateAmbassador ambassador = callback.getAmbassador();
		try {
			ambassador.synchronizationPointRegistrationSucceeded(syncPointLabel);
		} catch (FederateInternalError e) {
			reportFailure("FederateInternalError", callback);
		}
	}
}
