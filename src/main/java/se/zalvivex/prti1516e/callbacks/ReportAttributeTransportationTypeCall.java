/*
 * Keeps the object instance, attribute and transportation type handles of one report and passes
 * them, in that order, to the receiving federate's ambassador. A FederateInternalError raised
 * there is caught and logged, so invoke itself never throws it.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.FederateInternalError;

import se.zalvivex.prti1516e.logging.DebugLog;

public class ReportAttributeTransportationTypeCall
extends CallbackTask {

	private ObjectInstanceHandle objectHandle;
	private AttributeHandle attributeHandle;
	private TransportationTypeHandle transportationHandle;

	public ReportAttributeTransportationTypeCall(ObjectInstanceHandle objectHandle, AttributeHandle attributeHandle,
			TransportationTypeHandle transportationHandle) {
		this.objectHandle = objectHandle;
		this.attributeHandle = attributeHandle;
		this.transportationHandle = transportationHandle;
	}

	/**
	 * The log line starts with the exception type, the federate id from the callback and the
	 * shared system label.
	 */
	void reportFailure(String exceptionType, FederateCallback tnf) {
		String message = "Exception " + exceptionType + "occured in federate " + tnf.getFederateId() + systemLabel;
		DebugLog.log(message + "   reportInteractionTransportationType(" +  null + ")");
	}

	/**
	 * The override declares no checked exception, so code holding this type need not handle
	 * RestoreInProgress.
	 */
	@Override
	public void invoke(FederateCallback callback) {
		FederateAmbassador ambassador = callback.getAmbassador();
		try {
			ambassador.reportAttributeTransportationType(objectHandle, attributeHandle, transportationHandle);
		} catch (FederateInternalError e) {
			reportFailure("FederateInternalError", callback);
		}
	}
}
