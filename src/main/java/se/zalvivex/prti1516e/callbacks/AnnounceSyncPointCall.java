/*
 * Holds a synchronization point label and its user data until the task is run, then hands both to
 * the target federate's ambassador.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.exceptions.FederateInternalError;

import se.zalvivex.prti1516e.logging.DebugLog;

public class AnnounceSyncPointCall
extends CallbackTask {

	private String label;
	private byte[] userData;

	public AnnounceSyncPointCall(String label, byte[] userData) {
		this.label = label;
		this.userData = userData;
	}

	void reportFailure(String exceptionType, FederateCallback tnf) {
		String message = "Exception " + exceptionType + "occured in federate " + tnf.getFederateId() + systemLabel;
		DebugLog.log(message + "   announceSynchronizationPoint(" +  label + ", " + userData + ")");
	}

	@Override
	public void invoke(FederateCallback callback) {
		FederateAmbassador ambassador = callback.getAmbassador();
		try {
			// A FederateInternalError from the ambassador is logged and not rethrown, so invoke
			// returns normally and the caller can go on to the next task.
			ambassador.announceSynchronizationPoint(label, userData);
		} catch (FederateInternalError e) {
			reportFailure("FederateInternalError", callback);
		}
	}
}
