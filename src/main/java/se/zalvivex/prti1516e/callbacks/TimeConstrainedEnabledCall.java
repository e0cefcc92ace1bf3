/*
 * Tells a federate's ambassador that time constrained mode is enabled at the stored logical time,
 * logging any FederateInternalError.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.exceptions.FederateInternalError;

import se.zalvivex.prti1516e.logging.DebugLog;

public class TimeConstrainedEnabledCall
extends CallbackTask {

	private LogicalTime logicalTime;

	public TimeConstrainedEnabledCall(LogicalTime logicalTime) {
		this.logicalTime = logicalTime;
	}

	/**
	 * Log line: exception type, federate id, shared system label, then the call with the logical
	 * time.
	 */
	void reportFailure(String exceptionType, FederateCallback tnf) {
		String message = "Exception " + exceptionType + "occured in federate " + tnf.getFederateId() + systemLabel;
		DebugLog.log(message + "   timeConstrainedEnabled(" +  logicalTime + ")");
	}

	@Override
	public void invoke(FederateCallback callback) {
		FederateAmbassador ambassador = callback.getAmbassador();
		try {
			ambassador.timeConstrainedEnabled(logicalTime);
		} catch (FederateInternalError e) {
			reportFailure("FederateInternalError", callback);
		}
	}
}
