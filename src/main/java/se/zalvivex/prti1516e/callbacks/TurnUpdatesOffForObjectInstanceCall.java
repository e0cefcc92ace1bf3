/*
 * Tells a federate's ambassador to stop updating a set of attributes of one object instance,
 * passing the stored object handle and attribute set. A FederateInternalError is caught and
 * logged, so invoke returns normally.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.exceptions.FederateInternalError;

import se.zalvivex.prti1516e.logging.DebugLog;

public class TurnUpdatesOffForObjectInstanceCall
extends CallbackTask {

	private ObjectInstanceHandle objectHandle;
	private AttributeHandleSet attributeHandles;

	public TurnUpdatesOffForObjectInstanceCall(ObjectInstanceHandle objectHandle,
			AttributeHandleSet attributeHandles) {
		this.objectHandle = objectHandle;
		this.attributeHandles = attributeHandles;
	}

	/**
	 * The message holds the exception type, federate id and shared system label, then both
	 * arguments.
	 */
	void reportFailure(String exceptionType, FederateCallback tnf) {
		String message = "Exception " + exceptionType + "occured in federate " + tnf.getFederateId() + systemLabel;
		DebugLog.log(message + "   turnUpdatesOffForObjectInstance(" +  objectHandle + ", " + attributeHandles + ")");
	}

	/**
	 * The ambassador comes from the callback at delivery time; the handles are passed unchanged.
	 */
	@Override
	public void invoke(FederateCallback callback) {
		FederateAmbassador ambassador = callback.getAmbassador();
		try {
			ambassador.turnUpdatesOffForObjectInstance(objectHandle, attributeHandles);
		} catch (FederateInternalError e) {
			reportFailure("FederateInternalError", callback);
		}
	}
}
