/*
 * Tells a federate's ambassador that a restore request succeeded, passing the stored string; a
 * FederateInternalError is logged, not propagated.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.exceptions.FederateInternalError;

import se.zalvivex.prti1516e.logging.DebugLog;

public class RequestFederationRestoreSucceededCall
extends CallbackTask {

	private String federationName;

	public RequestFederationRestoreSucceededCall(String federationName) {
		this.federationName = federationName;
	}

	/**
	 * Log line: exception type, federate id, shared system label, then the call with the stored
	 * string.
	 */
	void reportFailure(String exceptionType, FederateCallback tnf) {
		String message = "Exception " + exceptionType + "occured in federate " + tnf.getFederateId() + systemLabel;
		DebugLog.log(message + "   requestFederationRestoreSucceeded(" +  federationName + ")");
	}

	@Override
	public void invoke(FederateCallback callback) {
		FederateAmbassador ambassador = callback.getAmbassador();
		try {
			ambassador.requestFederationRestoreSucceeded(federationName);
		} catch (FederateInternalError e) {
			reportFailure("FederateInternalError", callback);
		}
	}
}
