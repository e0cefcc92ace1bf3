/*
 * Tells a federate's ambassador to stop sending interactions of the class given by the stored
 * handle. A FederateInternalError is logged and not rethrown.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.exceptions.FederateInternalError;

import se.zalvivex.prti1516e.logging.DebugLog;

public class TurnInteractionsOffCall
extends CallbackTask {

	private InteractionClassHandle interactionClassHandle;

	public TurnInteractionsOffCall(InteractionClassHandle interactionClassHandle) {
		this.interactionClassHandle = interactionClassHandle;
	}

	/**
	 * Writes exception type, federate id and shared system label, then the call with the class
	 * handle.
	 */
	void reportFailure(String exceptionType, FederateCallback tnf) {
		String message = "Exception " + exceptionType + "occured in federate " + tnf.getFederateId() + systemLabel;
		DebugLog.log(message + "   turnInteractionsOff(" +  interactionClassHandle + ")");
	}

	/**
	 * Declares no checked exception, narrowing CallbackTask.invoke.
	 */
	@Override
	public void invoke(FederateCallback callback) {
		FederateAmbassador ambassador = callback.getAmbassador();
		try {
			ambassador.turnInteractionsOff(interactionClassHandle);
		} catch (FederateInternalError e) {
			reportFailure("FederateInternalError", callback);
		}
	}
}
