/*
 * Grants a time advance to a federate by passing the stored logical time to its ambassador; a
 * FederateInternalError is logged instead of rethrown.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.exceptions.FederateInternalError;

import se.zalvivex.prti1516e.logging.DebugLog;

public class TimeAdvanceGrantCall
extends CallbackTask {

	private LogicalTime grantedTime;

	public TimeAdvanceGrantCall(LogicalTime grantedTime) {
		this.grantedTime = grantedTime;
	}

	/**
	 * The granted time appears in the log line through its string form.
	 */
	void reportFailure(String exceptionType, FederateCallback tnf) {
		String message = "Exception " + exceptionType + "occured in federate " + tnf.getFederateId() + systemLabel;
		DebugLog.log(message + "   timeAdvanceGrant(" +  grantedTime + ")");
	}

	@Override
	public void invoke(FederateCallback callback) {
		FederateAmbassador ambassador = callback.getAmbassador();
		try {
			ambassador.timeAdvanceGrant(grantedTime);
		} catch (FederateInternalError e) {
			reportFailure("FederateInternalError", callback);
		}
	}
}
