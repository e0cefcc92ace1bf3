/*
 * Delivers one federation execution information set to a federate's ambassador, logging a
 * FederateInternalError instead of passing it on.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.exceptions.FederateInternalError;

import se.zalvivex.prti1516e.handles.FederationExecutionInformationSetImpl;
import se.zalvivex.prti1516e.logging.DebugLog;

public class ReportFederationExecutionsCall
extends CallbackTask {

	/**
	 * Kept as given; the same object is handed to the ambassador and printed in any failure log
	 * line.
	 */
	private final FederationExecutionInformationSetImpl executionSet;

	public ReportFederationExecutionsCall(FederationExecutionInformationSetImpl executionSet) {
		this.executionSet = executionSet;
	}


	void reportFailure(String exceptionType, FederateCallback tnf) {
		String message = "Exception " + exceptionType + "occured in federate " + tnf.getFederateId() + systemLabel;
		DebugLog.log(message + "   reportFederationExecutions(" +  executionSet + ")");
	}

	/**
	 * The ambassador is fetched from the callback on each call, and the set is passed unchanged.
	 */
	@Override
	public void invoke(FederateCallback callback) {
		FederateAmbassador ambassador = callback.getAmbassador();
		try {
			ambassador.reportFederationExecutions(executionSet);
		} catch (FederateInternalError e) {
			reportFailure("FederateInternalError", callback);
		}
	}
}
