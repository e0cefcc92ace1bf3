/*
 * Tells a federate's ambassador to start registering instances of one object class, given by the
 * stored handle. A FederateInternalError is logged rather than rethrown.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.exceptions.FederateInternalError;

import se.zalvivex.prti1516e.logging.DebugLog;

public class StartRegistrationForObjectClassCall
extends CallbackTask {

	private ObjectClassHandle objectClassHandle;

	public StartRegistrationForObjectClassCall(ObjectClassHandle objectClassHandle) {
		this.objectClassHandle = objectClassHandle;
	}


	/**
	 * Writes exception type, federate id and shared system label, followed by the call with the
	 * class handle.
	 */
	void reportFailure(String exceptionType, FederateCallback tnf) {
		String message = "Exception " + exceptionType + "occured in federate " + tnf.getFederateId() + systemLabel;
		DebugLog.log(message + "   startRegistrationForObjectClass(" +  objectClassHandle + ")");
	}

	/**
	 * The ambassador is looked up from the callback on each invoke.
	 */
	@Override
	public void invoke(FederateCallback callback) {
		FederateAmbassador ambassador = callback.getAmbassador();
		try {
			ambassador.startRegistrationForObjectClass(objectClassHandle);
		} catch (FederateInternalError e) {
			reportFailure("FederateInternalError", callback);
		}
	}
}
