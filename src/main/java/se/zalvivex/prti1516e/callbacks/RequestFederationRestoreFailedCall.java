/*
 * Tells a federate's ambassador that a restore request failed, passing the stored string, and logs
 * rather than rethrows a FederateInternalError.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.exceptions.FederateInternalError;

import se.zalvivex.prti1516e.logging.DebugLog;

public class RequestFederationRestoreFailedCall
extends CallbackTask {

	private String federationName;

	public RequestFederationRestoreFailedCall(String federationName) {
		this.federationName = federationName;
	}

	/**
	 * The log line carries the stored string so the failed delivery can be matched to its request.
	 */
	void reportFailure(String exceptionType, FederateCallback tnf) {
		String message = "Exception " + exceptionType + "occured in federate " + tnf.getFederateId() + systemLabel;
		DebugLog.log(message + "   requestFederationRestoreFailed(" +  federationName + ")");
	}

	@Override
	public void invoke(FederateCallback callback) {
		FederateAmbassador ambassador = callback.getAmbassador();
		try {
			ambassador.requestFederationRestoreFailed(federationName);
		} catch (FederateInternalError e) {
			reportFailure("FederateInternalError", callback);
		}
	}
}
