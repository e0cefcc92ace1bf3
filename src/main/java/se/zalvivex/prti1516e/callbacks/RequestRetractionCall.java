/*
 * Carries one message retraction handle to a federate's ambassador, asking it to retract that
 * message; a FederateInternalError is logged and swallowed.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.MessageRetractionHandle;
import hla.rti1516e.exceptions.FederateInternalError;

import se.zalvivex.prti1516e.logging.DebugLog;

public class RequestRetractionCall
extends CallbackTask {

	private MessageRetractionHandle retractionHandle;

	public RequestRetractionCall(MessageRetractionHandle retractionHandle) {
		this.retractionHandle = retractionHandle;
	}

	/**
	 * Prefix has exception type, federate id and shared system label; the handle's string form
	 * follows.
	 */
	void reportFailure(String exceptionType, FederateCallback tnf) {
		String message = "Exception " + exceptionType + "occured in federate " + tnf.getFederateId() + systemLabel;
		DebugLog.log(message + "   requestRetraction(" +  retractionHandle + ")");
	}

	/**
	 * No checked exception is declared here, narrowing CallbackTask.invoke.
	 */
	@Override
	public void invoke(FederateCallback callback) {
		FederateAmbassador ambassador = callback.getAmbassador();
		try {
			ambassador.requestRetraction(retractionHandle);
		} catch (FederateInternalError e) {
			reportFailure("FederateInternalError", callback);
		}
	}
}
