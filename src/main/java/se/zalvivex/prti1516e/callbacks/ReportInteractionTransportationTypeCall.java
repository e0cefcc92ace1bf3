/*
 * Replays a report of the transportation type used by a federate for an interaction class, passing
 * the federate, interaction class and transportation type handles to the ambassador in that order.
 * A FederateInternalError is turned into a debug log line, so the failure does not reach the
 * caller of invoke.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.FederateInternalError;

import se.zalvivex.prti1516e.logging.DebugLog;

public class ReportInteractionTransportationTypeCall
extends CallbackTask {

	private FederateHandle federateHandle;
	private InteractionClassHandle interactionClassHandle;
	private TransportationTypeHandle transportationTypeHandle;

	public ReportInteractionTransportationTypeCall(FederateHandle federateHandle,
			InteractionClassHandle interactionClassHandle, TransportationTypeHandle transportationTypeHandle) {
		this.federateHandle = federateHandle;
		this.interactionClassHandle = interactionClassHandle;
		this.transportationTypeHandle = transportationTypeHandle;
	}

	/**
	 * Log prefix is the exception type, the federate id and the shared system label.
	 */
	void reportFailure(String exceptionType, FederateCallback tnf) {
		String message = "Exception " + exceptionType + "occured in federate " + tnf.getFederateId() + systemLabel;
		DebugLog.log(message + "   reportInteractionTransportationType(" +  null + ")");
	}

	/**
	 * Declares no checked exception, narrowing CallbackTask.invoke.
	 */
	@Override
	public void invoke(FederateCallback callback) {
		FederateAmbassador ambassador = callback.getAmbassador();
		try {
			ambassador.reportInteractionTransportationType(federateHandle, interactionClassHandle, transportationTypeHandle);
		} catch (FederateInternalError e) {
			reportFailure("FederateInternalError", callback);
		}
	}
}
